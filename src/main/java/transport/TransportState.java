package transport;

/** What a transport has received for a stream: the headers, the trailers and whether it ended. */
public class TransportState {
    public Object headers;
    public Object trailers;
    public boolean endOfStream;
}
