package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** An executor the ad code hands its work to. */
public interface b31 extends Executor {
}
