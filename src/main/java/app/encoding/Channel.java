package app.encoding;

/** The connection that a stub makes its calls on. */
public abstract class Channel {
}
