package app.tasks;

import com.facebook.AccessToken;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state of one access token refresh: the token it started from, what the server answered,
 * and the permission sets read back, which replace the old ones only when that call succeeded.
 */
public final class BillingCallback {
    public final AccessToken token;
    public final DialogSelectListener.TokenManager manager;
    public final RefreshResult refreshResult = new RefreshResult();
    public final AtomicBoolean permissionsCallSucceeded = new AtomicBoolean(false);
    public final Set<String> permissions = new HashSet<>();
    public final Set<String> declinedPermissions = new HashSet<>();
    public final Set<String> expiredPermissions = new HashSet<>();

    public BillingCallback(AccessToken token, DialogSelectListener.TokenManager manager) {
        this.token = token;
        this.manager = manager;
    }

    /** The refreshed token's values; expiresAt is absolute and expiresIn relative, in seconds. */
    public static final class RefreshResult {
        public String accessToken;
        public int expiresAt;
        public int expiresIn;
        public Long dataAccessExpirationTime;
        public String graphDomain;
    }
}
