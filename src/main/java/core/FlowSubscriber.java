package core;

/** A subscriber of a flowable; the reactive library's subscriber type does the work. */
public interface FlowSubscriber<T> extends io.reactivex.FlowableSubscriber<T> {
}
