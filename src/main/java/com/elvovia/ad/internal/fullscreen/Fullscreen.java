/*
 * UI-thread class with a static MainHandler slot; constructing a MainHandler creates a Handler
 * bound to the main looper, which it does not keep.
 */
package com.elvovia.ad.internal.fullscreen;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.UiThread;

@UiThread
public final class Fullscreen {

    public interface FullscreenListener {}

    public final static class MainHandler {

        public MainHandler() {
            new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Static field with no initializer, so it holds null until something assigns it.
     */
    public static MainHandler mainHandler;
}
