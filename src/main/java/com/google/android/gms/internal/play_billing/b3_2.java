package com.google.android.gms.internal.play_billing;

/** One event of the billing client's log, sent through the transport as it is. */
public final class b3_2 {
}
