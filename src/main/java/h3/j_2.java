package h3;

import android.util.Log;

/**
 * The ads SDK's shared parts: A is the one instance, and g reports the errors caught in its
 * background work.
 */
public final class j_2 {
    public static final j_2 A = new j_2();

    public final Errors g = new Errors();

    private j_2() {
    }

    /** Logs an error caught in the ads SDK, with where it was caught. */
    public static final class Errors {
        public void h(String where, Throwable error) {
            Log.w("Ads", "Error in " + where, error);
        }
    }
}
