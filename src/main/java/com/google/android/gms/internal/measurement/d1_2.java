package com.google.android.gms.internal.measurement;

import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity callbacks of measurement, which tell the recorder c of each activity; and the wake
 * locks held while a service handles a wakeful intent, released once it is done.
 */
public final class d1_2 {
    /** The extra that names the wake lock held for an intent. */
    public static final String WAKE_LOCK_ID = "com.google.android.gms.measurement.wakelockid";
    private static final Map<Integer, PowerManager.WakeLock> held = new HashMap<>();

    public final Object c;

    public d1_2(Object recorder) {
        this.c = recorder;
    }

    /** Releases the wake lock held for the intent; an intent that holds none is left as it is. */
    public static void a(Intent intent) {
        int id = intent.getIntExtra(WAKE_LOCK_ID, 0);
        if (id == 0) {
            return;
        }
        PowerManager.WakeLock lock;
        synchronized (held) {
            lock = held.remove(id);
        }
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
