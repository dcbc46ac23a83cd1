package push;

/** The notification part of a push message, read from its parameters when it has one. */
public class PushPayloadHolder {
    public final Object params;

    public PushPayloadHolder(Object params) {
        this.params = params;
    }
}
