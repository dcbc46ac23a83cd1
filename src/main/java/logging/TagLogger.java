/*
 * Prefixes each message with the writer's tag. info and error check isLoggable first, so no
 * formatting is done when the level is off.
 */
package logging;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/** A log under the "PlayCore" tag whose messages name the part that wrote them. */
public class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String message, Object[] args) {
        String text = message;
        // With no arguments the message is used as it is, so a literal % in it does not cause a
        // format error.
        if (args.length > 0) {
            try {
                text = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                // A mismatched pattern falls back to the raw message plus the arguments. For
                // example, tag "Install", message "got %d" and argument "x" give "Install : got %d
                // [x]".
                text = message + " [" + java.util.Arrays.toString(args) + "]";
            }
        }
        return tag + " : " + text;
    }

    public void info(String message, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }

    public void error(String message, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", format(tag, message, args));
        }
    }
}
