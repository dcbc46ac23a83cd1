package app.util;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Error sink of the reactive observers: an error that can reach no subscriber (it came after a
 * terminal event, or nobody handles errors) goes to RxJava's global handler.
 */
public final class s {
    private s() {
    }

    public static void F(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
