package app.jobs;

import io.reactivex.Maybe;

import app.async.AsyncJob;

/**
 * A job that runs one Runnable when it is subscribed to, and ends with no value.
 */
public final class RunnableJob extends AsyncJob {
    public final Runnable action;
    public final int kind;

    public RunnableJob(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Maybe toPending() {
        return Maybe.fromRunnable(action);
    }
}
