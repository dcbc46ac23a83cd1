package support;

/** What identifies the app to a backend: ID, version, label, owner, install ID and platform. */
public final class AppInfo {
    public final String identifier;
    public final String version;
    public final String label;
    public final String owner;
    public final String installId;
    public final String platform;

    public AppInfo(String identifier, String version, String label, String owner, String installId, String platform) {
        this.identifier = identifier;
        this.version = version;
        this.label = label;
        this.owner = owner;
        this.installId = installId;
        this.platform = platform;
    }
}
