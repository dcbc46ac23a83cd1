package app.core;

/** Is told when a session's timer starts. */
public interface StartCallback {
}
