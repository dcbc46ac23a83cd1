/* Stand-in for Firebase data transport (TransportRegistrar): the component factory that the app's component runtime calls;
 * no such service runs here, so it makes no component. */
package com.google.firebase.datatransport;

public final class TransportRegistrar {
    public static Object a(Object container) {
        return null;
    }

    public static Object b(Object container) {
        return null;
    }

    public static Object c(Object container) {
        return null;
    }
}
