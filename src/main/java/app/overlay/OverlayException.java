package app.overlay;

/**
 * Thrown when a web view cannot be moved into an overlay, such as when it has no parent to leave.
 */
public final class OverlayException extends Exception {
    public OverlayException(String message) {
        super(message);
    }
}
