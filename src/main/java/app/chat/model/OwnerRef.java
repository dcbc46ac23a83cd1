package app.chat.model;

/**
 * The owner an OwnedTimestamp points to.
 */
public final class OwnerRef {
}
