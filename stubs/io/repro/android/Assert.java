/* Stand-in for Repro's assertion helper (not served): a failed assertion is logged, not thrown. */
package io.repro.android;

final class Assert {
    private Assert() {
    }

    static void assertFailed(String message) {
        Log.e("Assertion failed: " + message);
    }
}
