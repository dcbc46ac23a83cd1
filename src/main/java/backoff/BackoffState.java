package backoff;

/** The value of a backoff as one user read it; backing off doubles exactly that value. */
public final class BackoffState {
    public final AtomicBackoff backoff;
    public final long savedValue;

    public BackoffState(AtomicBackoff backoff, long savedValue) {
        this.backoff = backoff;
        this.savedValue = savedValue;
    }

    public long get() {
        return savedValue;
    }
}
