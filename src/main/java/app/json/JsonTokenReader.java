/*
 * Wraps android.util.JsonReader. Each call turns the reader's IOException into JsonReadException,
 * and nextDouble also converts its parse and state errors, so callers catch one exception type.
 * Calls must follow the document's structure; a token in an unexpected place makes the underlying
 * reader throw.
 */
package app.json;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads a JSON document one token at a time, for the animation parsers.
 */
public class JsonTokenReader {
    private final JsonReader reader;

    public JsonTokenReader(Reader in) {
        this.reader = new JsonReader(in);
    }

    public TokenType peek() throws JsonReadException {
        JsonToken token;
        try {
            token = reader.peek();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
        // The mapping is done by constant name, so it depends on TokenType listing the same names
        // as JsonToken; a missing name would make valueOf throw IllegalArgumentException.
        return TokenType.valueOf(token.name());
    }

    public void beginArray() throws JsonReadException {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public void endArray() throws JsonReadException {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public boolean hasNext() throws JsonReadException {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public double nextDouble() throws JsonReadException {
        try {
            return reader.nextDouble();
        } catch (IOException | NumberFormatException | IllegalStateException e) {
            throw new JsonReadException(e);
        }
    }

    public void skipValue() throws JsonReadException {
        try {
            // Skips a whole value, including every nested array or object, so unknown keys can be
            // passed over.
            reader.skipValue();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }
}
