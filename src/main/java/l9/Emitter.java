package l9;

/** Hands the events of a subscription on to its subscriber. */
public interface Emitter {
    /** Hands one event on. */
    void b(Object event);
}
