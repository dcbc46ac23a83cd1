package app.encoding;

/** The headers that a call sends when its stream starts. */
public final class f1_2 {
}
