/* Stand-in for Google Pay (CallbackOutput; play-services-wallet is not served). */
package com.google.android.gms.wallet.callback;

public final class CallbackOutput {
}
