package app.callback;

import org.reactivestreams.Subscription;

/** A subscription to a stream of values: the demand asked of it, and its cancellation. */
public interface ActivityRunnable extends Subscription {
}
