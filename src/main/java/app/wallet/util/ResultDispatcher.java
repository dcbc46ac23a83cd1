package app.wallet.util;

/**
 * Delivers a finished result to the listener it was requested for.
 */
public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    public static void dispatch(Object result, boolean success, Object listener) {
        ((Listener) listener).onResult(result, success);
    }

    /** Gets a result with whether the request succeeded. */
    public interface Listener {
        void onResult(Object result, boolean success);
    }
}
