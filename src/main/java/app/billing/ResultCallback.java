/*
 * Two-outcome callback; UserPrefs dispatches both according to its mode.
 */
package app.billing;

public interface ResultCallback {
    void onError();

    void onSuccess();
}
