package transport;

/** The state a stream keeps on its transport: the link to its peer, once joined. */
public class StreamState {
    public final StreamLink streamLink = new StreamLink();
    public StreamLink activeLink;
}
