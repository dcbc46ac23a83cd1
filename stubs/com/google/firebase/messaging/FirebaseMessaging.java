/* Stand-in for Firebase Cloud Messaging (FirebaseMessaging): the code calls members that the
 * served library names otherwise, and no messaging service can be reached here. A token request
 * fails as it does on a device without Google Play services. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Schedules the token sync after a connectivity change: there is nothing to sync here. */
    public static void b(Object holder, long delaySeconds) {
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }
}
