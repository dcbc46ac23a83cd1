package app.core;

/** The settings a session's client uses. */
public interface HttpClientHolder {
}
