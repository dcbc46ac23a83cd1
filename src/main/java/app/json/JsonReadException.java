package app.json;

import java.io.IOException;

/**
 * A JSON document could not be read: it is malformed or does not have the shape expected.
 */
public class JsonReadException extends IOException {
    public JsonReadException(String message) {
        super(message);
    }

    public JsonReadException(Throwable cause) {
        super(cause);
    }
}
