package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/** Runs the ad code's work on the main thread, at once when it is already there. */
public final class cu implements b31 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
