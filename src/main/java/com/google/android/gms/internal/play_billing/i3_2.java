package com.google.android.gms.internal.play_billing;

import android.os.IInterface;

/** The Play Store's in-app billing service, as bound by the billing client. */
public interface i3_2 extends IInterface {
}
