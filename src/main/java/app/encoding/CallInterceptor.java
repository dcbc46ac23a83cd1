package app.encoding;

/** Something placed between a stub and its channel that changes the calls going through. */
public interface CallInterceptor {
}
