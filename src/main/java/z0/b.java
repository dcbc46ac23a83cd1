package z0;

import java.util.Objects;

/** The key that app events are collected under: the access token they were logged with and the app. */
public final class b {
    public final String accessToken;
    public final String applicationId;

    public b(String accessToken, String applicationId) {
        this.accessToken = accessToken;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b)) {
            return false;
        }
        b key = (b) other;
        return Objects.equals(accessToken, key.accessToken) && Objects.equals(applicationId, key.applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessToken, applicationId);
    }
}
