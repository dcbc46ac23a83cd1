package app.encoding;

/** A channel or subchannel that a trace event names. */
public interface ChannelRef {
}
