package app.record;

/**
 * What the installation registration call gave back: the installation's uri, id, refresh token
 * and auth token, and how the call ended. Any part may be missing.
 */
public final class ResultRecord {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final RecordToken authToken;
    public final RecordStatus responseCode;

    public ResultRecord(String uri, String fid, String refreshToken, RecordToken authToken, RecordStatus responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }
}
