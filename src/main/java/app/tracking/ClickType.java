package app.tracking;

/**
 * How an in-app message was closed or used.
 */
public enum ClickType {
    AUTO,
    CLICK,
    SWIPE
}
