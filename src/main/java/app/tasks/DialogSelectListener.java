package app.tasks;

import com.facebook.AccessToken;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hears that the user picked an entry of a choice dialog. The shared manager keeps the access
 * token of the signed-in account, which a picked account replaces.
 */
public abstract class DialogSelectListener {
    public static final TokenManager manager = new TokenManager();

    public abstract void notifySelected();

    /** Keeps the current access token; refreshing is set while a refresh of it is under way. */
    public static final class TokenManager {
        public final AtomicBoolean refreshing = new AtomicBoolean(false);
        private final TokenHolder holder = new TokenHolder();

        public TokenHolder tokenHolder() {
            return holder;
        }
    }

    /** The current token, and the last one that was to be kept for the next launch. */
    public static final class TokenHolder {
        public volatile AccessToken currentToken;
        public volatile AccessToken savedToken;

        public void setCurrentToken(AccessToken token, boolean save) {
            currentToken = token;
            if (save) {
                savedToken = token;
            }
        }
    }
}
