package app.firebase.bridge;

/**
 * The factory of the display callbacks each shown message reports through.
 */
public interface ProductCallback {
}
