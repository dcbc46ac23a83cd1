package app.encoding;

/** The options that a stub's calls are made with. */
public final class CallOptions {
}
