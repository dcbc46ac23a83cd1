package app.firebase.bridge;

/**
 * The publisher that hands in-app messages to the display.
 */
public interface DialogSelectListener {
}
