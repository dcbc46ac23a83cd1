package okhttp3;

/** The outcome of parsing a URL that could be used. */
public enum q_2 {
    SUCCESS
}
