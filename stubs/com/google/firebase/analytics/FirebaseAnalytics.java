/* Stand-in for Firebase Analytics (FirebaseAnalytics): the app hands each event to a, the
 * measurement queue; no measurement service is here, so the queue records nothing. */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Recorder a = new Recorder();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The measurement queue: each event arrives as a task to run on its worker. */
    public static final class Recorder {
        public void b(Runnable event) {
        }
    }
}
