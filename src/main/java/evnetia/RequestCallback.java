package evnetia;

/**
 * The callback of the app's requests to the sign-in provider's Graph API, by kind (0: the cloud
 * bridge settings).
 */
public final class RequestCallback {
    public final int kind;

    public RequestCallback(int kind) {
        this.kind = kind;
    }
}
