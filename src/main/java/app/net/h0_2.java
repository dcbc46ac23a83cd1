package app.net;

import app.json.JsonReadException;
import app.json.JsonTokenReader;

/**
 * Reads one animation value at the reader's position, multiplied by scale where it is a length.
 */
public interface h0_2 {
    Object y(JsonTokenReader reader, float scale) throws JsonReadException;
}
