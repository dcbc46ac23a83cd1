package androidx.media3.exoplayer.analytics;

import app.firebase.bridge.EventTracker;
import app.tracking.ClickType;

/** Work handed to a job or a listener; kind 23 records a click on an in-app message with its tracker (first). */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public g_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((EventTracker) first).track(ClickType.CLICK);
        }
    }

    /** Runs the work, as when the shake that it listens for happens. */
    public void c() {
        run();
    }
}
