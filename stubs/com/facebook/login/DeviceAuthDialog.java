/* Stand-in for Facebook Login (DeviceAuthDialog), a sign-in service: l cancels the device login,
 * which never starts here. */
package com.facebook.login;

public class DeviceAuthDialog {
    public void l() {
    }
}
