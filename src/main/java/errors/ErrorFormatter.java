package errors;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Formats an error for a log: its class, message and stack. */
public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    public static String describe(Throwable error) {
        StringWriter out = new StringWriter();
        error.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
