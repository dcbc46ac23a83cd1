/*
 * Pairs a connectivity state with an optional error. Instances are built only through two
 * factories: forNonError for states without an error, and forTransientFailure for failures
 * carrying their cause. Equality and hashing cover both the state and the error.
 */
package encoding;

/** A connection state, with the error that caused a transient failure. */
public final class ConnectivityStateInfo {
    public final ConnectivityState state;
    public final Throwable error;

    private ConnectivityStateInfo(ConnectivityState state, Throwable error) {
        this.state = state;
        this.error = error;
    }

    public static ConnectivityStateInfo forNonError(ConnectivityState state) {
        // The failure state has its own factory, so this one can never produce TRANSIENT_FAILURE.
        if (state == ConnectivityState.TRANSIENT_FAILURE) {
            throw new IllegalArgumentException("state is TRANSIENT_FAILURE. Use forTransientFailure() instead");
        }
        return new ConnectivityStateInfo(state, null);
    }

    public static ConnectivityStateInfo forTransientFailure(Throwable error) {
        return new ConnectivityStateInfo(ConnectivityState.TRANSIENT_FAILURE, error);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConnectivityStateInfo && state == ((ConnectivityStateInfo) other).state
                && java.util.Objects.equals(error, ((ConnectivityStateInfo) other).error);
    }

    @Override
    public int hashCode() {
        // A null error adds zero, so an error-free info hashes as its state alone, which agrees
        // with Objects.equals in equals.
        return state.hashCode() ^ (error == null ? 0 : error.hashCode());
    }

    @Override
    public String toString() {
        return error == null ? state.toString() : state + "(" + error + ")";
    }
}
