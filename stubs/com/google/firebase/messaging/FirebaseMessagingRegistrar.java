/* Stand-in for Firebase Cloud Messaging (FirebaseMessagingRegistrar): the component factory that the app's component runtime calls;
 * its component is the messaging stand-in. */
package com.google.firebase.messaging;

public final class FirebaseMessagingRegistrar {
    public static Object a(Object container) {
        return FirebaseMessaging.getInstance();
    }
}
