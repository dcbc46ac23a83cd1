package transport;

import java.net.Socket;

import okio.Buffer;
import okio.Sink;

/** The write side of a transport's socket: what is buffered is flushed before sink and socket close. */
public class StreamWriter {
    public final Object owner;
    public final Buffer buffer = new Buffer();
    public Sink sink;
    public Socket socket;

    public StreamWriter(Object owner, Sink sink, Socket socket) {
        this.owner = owner;
        this.sink = sink;
        this.socket = socket;
    }
}
