package app.signin;

/**
 * Options of a sign-in request to the account provider; DEFAULT asks for nothing beyond the basic
 * account.
 */
public final class SignInConfig {
    public static final SignInConfig DEFAULT = new SignInConfig(false, false, null);

    public final boolean offlineAccessRequested;
    public final boolean idTokenRequested;
    public final String serverClientId;

    public SignInConfig(boolean offlineAccessRequested, boolean idTokenRequested, String serverClientId) {
        this.offlineAccessRequested = offlineAccessRequested;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }
}
