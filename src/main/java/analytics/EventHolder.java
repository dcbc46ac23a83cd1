package analytics;

/** Session state read on the analytics worker; verify refuses use from any other thread. */
public class EventHolder {
    private final Thread owner;

    public EventHolder(Thread owner) {
        this.owner = owner;
    }

    public void verify() {
        if (owner != null && Thread.currentThread() != owner) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
