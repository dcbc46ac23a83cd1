package app.async;

import io.reactivex.Maybe;

/** Work that runs when subscribed to. */
public abstract class AsyncJob {
    /** The work as a Maybe that has not started yet. */
    public abstract Maybe toPending();
}
