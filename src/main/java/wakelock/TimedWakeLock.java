/*
 * Keeps a partial wake lock held while a count of acquires is above zero: the first acquire takes
 * the system lock and the release that brings the count back to zero lets it go. Each acquire also
 * posts a task built with this object to the main thread's handler after its timeout. The lock
 * object guards the count for every method.
 */
package wakelock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

/**
 * A counted wake lock that is let go by force when its timeout passes, so that a lost release
 * cannot keep the device awake.
 */
public class TimedWakeLock {
    public final Object lock = new Object();
    public final String tag;
    public int count;
    private final PowerManager.WakeLock wakeLock;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TimedWakeLock(Context context, String tag) {
        this.tag = tag;
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        // Not reference counted, so one release frees it however often it was acquired; the count
        // field does the counting.
        wakeLock.setReferenceCounted(false);
    }

    public void acquire(long timeoutMillis) {
        synchronized (lock) {
            // Only the step from 0 to 1 takes the system lock.
            if (count++ == 0) {
                wakeLock.acquire();
            }
        }
        handler.postDelayed(new com.android.billingclient.api.d0_2(this, 16), timeoutMillis);
    }

    public boolean isHeld() {
        synchronized (lock) {
            return count > 0;
        }
    }

    public void release() {
        synchronized (lock) {
            // Releases past zero are ignored, so the count never goes negative.
            if (count == 0) {
                return;
            }
            // The held check avoids releasing a system lock that is no longer held.
            if (--count == 0 && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    public void forceRelease() {
        synchronized (lock) {
            // Later releases return early until the next acquire.
            count = 0;
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
