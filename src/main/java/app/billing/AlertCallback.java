/*
 * Receives the two alert flags parsed by NativeProtocolHandler.handleAlertUrl.
 */
package app.billing;

public interface AlertCallback {
    void onAlert(boolean reloadUserData, boolean dismissWebViewBeforeAlert);
}
