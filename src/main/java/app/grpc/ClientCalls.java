package app.grpc;

/**
 * Settings of the blocking client calls. rejectRunnableOnExecutor makes a call's executor throw
 * when work arrives after it has shut down, instead of dropping it; the environment variable
 * GRPC_CLIENT_CALL_REJECT_RUNNABLE switches it on.
 */
public final class ClientCalls {
    public static final boolean rejectRunnableOnExecutor = isSet(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));

    private ClientCalls() {
    }

    private static boolean isSet(String value) {
        return value != null && !value.isEmpty();
    }
}
