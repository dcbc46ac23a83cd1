package z8;

/**
 * A stream's pending state: d is the last value handed in, c is set once the stream forwards
 * nothing more.
 */
public final class m_2 {
    public volatile boolean c;
    public s8.t d;
}
