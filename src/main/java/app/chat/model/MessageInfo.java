package app.chat.model;

/** What a message bundle says about its message as a whole. */
public final class MessageInfo {
}
