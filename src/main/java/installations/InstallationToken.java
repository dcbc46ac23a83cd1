package installations;

import installation.InstallationEntry;

/** An installation entry as the builder makes it, with its values also under the token's names. */
public class InstallationToken extends InstallationEntry {
    public final String id;
    public final String token;
    public final String error;

    public InstallationToken(String id, RegistrationStatus registrationStatus, String token, String refreshToken,
            Long expiresInSecs, Long tokenCreationEpochInSecs, String error) {
        super(id, registrationStatus, token, refreshToken, expiresInSecs, tokenCreationEpochInSecs, error);
        this.id = id;
        this.token = token;
        this.error = error;
    }
}
