/* Stand-in for Firebase A/B Testing (AbtRegistrar): the component factory that the app's component runtime calls;
 * no such service runs here, so it makes no component. */
package com.google.firebase.abt.component;

public final class AbtRegistrar {
    public static Object a(Object container) {
        return null;
    }
}
