/* Stand-in for Firebase Installations (FirebaseInstallationsRegistrar): the component factory that the app's component runtime calls;
 * no such service runs here, so it makes no component. */
package com.google.firebase.installations;

public final class FirebaseInstallationsRegistrar {
    public static Object a(Object container) {
        return null;
    }
}
