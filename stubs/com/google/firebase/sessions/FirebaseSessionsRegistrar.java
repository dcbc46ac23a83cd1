/* Stand-in for Firebase Sessions (FirebaseSessionsRegistrar): the component factory that the app's component runtime calls;
 * no such service runs here, so it makes no component. */
package com.google.firebase.sessions;

public final class FirebaseSessionsRegistrar {
    public static Object a(Object container) {
        return null;
    }
}
