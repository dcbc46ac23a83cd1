package app.events;

import java.util.Objects;

/**
 * The access token and app id that a batch of app events is sent under; events are queued and
 * stored per pair.
 */
public final class AccessTokenAppIdPair {
    public final String accessTokenString;
    public final String applicationId;

    public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccessTokenAppIdPair)) {
            return false;
        }
        AccessTokenAppIdPair pair = (AccessTokenAppIdPair) other;
        return Objects.equals(accessTokenString, pair.accessTokenString)
                && Objects.equals(applicationId, pair.applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessTokenString, applicationId);
    }
}
