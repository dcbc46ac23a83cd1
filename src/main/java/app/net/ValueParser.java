/*
 * Contract for turning the next JSON value from a token reader into a V, with a scale passed in.
 */
package app.net;

import app.json.JsonReadException;
import app.json.JsonTokenReader;

public interface ValueParser<V> {
  V parse(JsonTokenReader reader, float scale) throws JsonReadException;
}
