package app.events2;

/**
 * The listener in force and the one waiting to replace it.
 */
public final class ListenerState {
    public Object current;
    public Object pending;
}
