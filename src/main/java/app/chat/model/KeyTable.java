package app.chat.model;

/** The table of keys that a KeyHolder holds. */
public final class KeyTable {
}
