package app.auth;

import com.facebook.AccessToken;

import app.tasks.DialogSelectListener;

/**
 * Reads the access token of the signed-in account, kept by the shared token manager.
 */
public final class TokenAccess {
    private TokenAccess() {
    }

    /** The current token, or null when nobody is signed in. */
    public static AccessToken currentToken() {
        return DialogSelectListener.manager.tokenHolder().currentToken;
    }
}
