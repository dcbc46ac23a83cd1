package transport;

import java.io.InputStream;

import app.encoding.Compressor;

/** A stream of messages over a transport: flow control, compression and writing. */
public interface Stream2 {
    void linkPeers();

    /** Asks for count more messages from the peer. */
    void request(int count);

    void setCompressor(Compressor compressor);

    void flush();

    boolean isReady();

    void writeMessage(InputStream message);
}
