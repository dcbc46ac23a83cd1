/*
 * Defines two fixed key lists: the field names of a character entry and the single shapes key.
 */
package app.net;

import app.keys.ListHolder;

public abstract class CharacterKeys {
    public static final ListHolder characterFields = ListHolder.of("ch", "size", "w", "style", "fFamily", "data");
    public static final ListHolder shapeFields = ListHolder.of("shapes");
}
