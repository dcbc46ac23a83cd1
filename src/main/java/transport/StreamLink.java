package transport;

/** Joins the two ends of a stream, so that each can reach its peer. */
public class StreamLink {
    public StreamState peer;
}
