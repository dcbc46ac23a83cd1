package errors;

/** Error helpers. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** Keeps suppressed with error, unless they are the same. */
    public static void addSuppressed(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }
}
