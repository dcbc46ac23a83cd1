/*
 * Listener with two outcomes: a changed points value, or cancellation.
 */
package app.api;

public interface ReviewCallback {

    void onPointsChanged(long points);

    void onCancel();
}
