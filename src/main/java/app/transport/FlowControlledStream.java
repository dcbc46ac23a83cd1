package app.transport;

import java.io.IOException;

import app.dispatch.MessengerIpcClient;
import app.io.Buffer2;
import app.net.IntModel;

/**
 * The send side of one stream under flow control. window is what the peer still lets it send;
 * data that does not fit waits in buffer until window updates arrive, and sent counts what the
 * controller has allotted it in the current pass. Stream 0 stands for the whole connection.
 */
public final class FlowControlledStream {
    public final MessengerIpcClient controller;
    public final int streamId;
    public final Listener stream;
    public final Buffer2 buffer = new Buffer2();
    public int window;
    public int sent;
    public boolean endStream;

    public FlowControlledStream(MessengerIpcClient controller, int streamId, int window, Listener stream) {
        this.controller = controller;
        this.streamId = streamId;
        this.window = window;
        this.stream = stream;
    }

    public int adjustWindow(int delta) {
        if (delta > 0 && Integer.MAX_VALUE - delta < window) {
            throw new IllegalArgumentException("Window size overflow for stream: " + streamId);
        }
        window += delta;
        return window;
    }

    /** What may be sent now: the lesser of this stream's window and the connection's. */
    public int getWindowBudget() {
        return Math.min(window, ((FlowControlledStream) controller.owner).window);
    }

    /**
     * Sends up to bytes of the waiting data as far as the windows allow; each frame written counts
     * one in writes.
     */
    public int drain(int bytes, IntModel writes) {
        int attempted = 0;
        int max = Math.min(bytes, getWindowBudget());
        while (buffer.size > 0 && max > 0) {
            if (max >= buffer.size) {
                attempted += (int) buffer.size;
                write((int) buffer.size, buffer, endStream);
            } else {
                attempted += max;
                write(max, buffer, false);
            }
            writes.value++;
            max = Math.min(bytes - attempted, getWindowBudget());
        }
        return attempted;
    }

    /** Writes bytes from source in frames no larger than the writer allows, using up window. */
    public void write(int bytes, Buffer2 source, boolean end) {
        ConnectionSettings writer = (ConnectionSettings) controller.extra;
        int remaining = bytes;
        do {
            int frameBytes = Math.min(remaining, writer.maxDataLength());
            ((FlowControlledStream) controller.owner).adjustWindow(-frameBytes);
            adjustWindow(-frameBytes);
            try {
                writer.data(source.size == frameBytes && end, streamId, source, frameBytes);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            if (stream != null) {
                stream.onSentBytes(frameBytes);
            }
            remaining -= frameBytes;
        } while (remaining > 0);
    }

    /** Told how many bytes of its data went out. */
    public interface Listener {
        void onSentBytes(int byteCount);
    }
}
