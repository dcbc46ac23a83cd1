/*
 * Repeats a reload on the main thread at a fixed interval. start sets the started flag and posts a
 * delayed task, refresh runs the reload and posts the next one, and stop clears the flag and drops
 * every pending post from this refresher's own handler.
 */
package adutil;

import android.os.Handler;
import android.os.Looper;

/** Reloads an ad at a fixed interval while it is started. */
public class AdRefresher {
    private final Runnable reload;
    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    public int refreshes;

    public AdRefresher(Runnable reload, long intervalMillis) {
        this.reload = reload;
        this.intervalMillis = intervalMillis;
    }

    public void start() {
        started = true;
        handler.postDelayed(new com.android.billingclient.api.d0_2(this, 9), intervalMillis);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void refresh() {
        // A refresh reached after stop does nothing and posts no follow-up, so the cycle ends.
        if (!started) {
            return;
        }
        refreshes++;
        reload.run();
        handler.postDelayed(new com.android.billingclient.api.d0_2(this, 9), intervalMillis);
    }
}
