package app.threads;

import android.os.StrictMode;

/**
 * The priority and StrictMode policy that a worker thread is given before it runs its task.
 */
public final class ThreadSettings {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadSettings(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
