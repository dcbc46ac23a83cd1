package jp.veltador.dallaren;

/**
 * A page of the home tab that refreshes its banners once its content is shown.
 */
public interface TopTabCallback {
    void onDone();
}
