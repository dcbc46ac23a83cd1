package app.net;

import app.json.JsonReadException;
import app.json.JsonTokenReader;
import app.json.TokenType;

/**
 * Reads the number values of animation documents.
 */
public final class q_2 {
    private q_2() {
    }

    /** A number, or the first number of an array; the rest of the array is skipped. */
    public static float d(JsonTokenReader reader) throws JsonReadException {
        TokenType token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY: {
                reader.beginArray();
                float value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            }
            default:
                throw new JsonReadException("Unknown value for token of type " + token);
        }
    }
}
