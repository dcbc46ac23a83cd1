/*
 * Constructs a Handler on the current thread's looper and discards it.
 */
package app.billing;

import android.os.Handler;

public final class MainHandlerHolder {
    public MainHandlerHolder() {
        new Handler();
    }
}
