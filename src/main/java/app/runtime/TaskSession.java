package app.runtime;

import android.os.Handler;
import android.os.Looper;

/**
 * A session that, once ready, ticks every delayMillis until its ticker is cancelled; busy is set
 * while a step is under way.
 */
public final class TaskSession {
    public final long delayMillis;
    public final Ticker ticker;
    public volatile boolean ready;
    public volatile boolean busy;

    public TaskSession(long delayMillis, Runnable tick) {
        this.delayMillis = delayMillis;
        this.ticker = new Ticker(delayMillis, tick);
    }

    /** Runs tick on the main thread every delay until cancelled. */
    public static final class Ticker implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long delayMillis;
        private final Runnable tick;
        public volatile boolean cancelled;

        Ticker(long delayMillis, Runnable tick) {
            this.delayMillis = delayMillis;
            this.tick = tick;
        }

        public void start() {
            handler.removeCallbacks(this);
            handler.postDelayed(this, delayMillis);
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            tick.run();
            handler.postDelayed(this, delayMillis);
        }
    }
}
