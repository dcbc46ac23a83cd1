package app.transport;

/**
 * A connection whose outgoing data is flow controlled: it lists the streams open on it.
 */
public interface FrameTransport {
    FlowControlledStream[] getStreams();
}
