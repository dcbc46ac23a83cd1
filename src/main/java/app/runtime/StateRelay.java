package app.runtime;

/**
 * Passes an on or off state on to its receiver.
 */
public final class StateRelay {
    public final Receiver receiver;

    public StateRelay(Receiver receiver) {
        this.receiver = receiver;
    }

    /** Gets each new state. */
    public interface Receiver {
        void onStateChanged(boolean on);
    }
}
