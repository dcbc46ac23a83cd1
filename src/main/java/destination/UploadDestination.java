package destination;

/** Where billing events are uploaded: the logging endpoint, with its name for the transport. */
public final class UploadDestination {
    public static final UploadDestination INSTANCE = new UploadDestination("cct", "https://firebaselogging.googleapis.example/v0cc/log/batch");

    public final String name;
    public final String endpoint;

    public UploadDestination(String name, String endpoint) {
        this.name = name;
        this.endpoint = endpoint;
    }
}
