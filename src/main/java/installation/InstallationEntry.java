package installation;

import installations.RegistrationStatus;

/** The installation as kept in its file: ID, status, tokens and their times, and the last error. */
public class InstallationEntry {
    /** The value of a time that was never set. */
    public static final int UNSET = 0;

    public final String fid;
    public final RegistrationStatus registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public InstallationEntry(String fid, RegistrationStatus registrationStatus, String authToken, String refreshToken,
            long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    public boolean isRegistered() {
        return registrationStatus == RegistrationStatus.REGISTERED;
    }

    /** The auth token is expired, or will be within an hour. */
    public boolean isAuthTokenExpired(long nowSecs) {
        return authToken == null || nowSecs + 3600L >= tokenCreationEpochInSecs + expiresInSecs;
    }
}
