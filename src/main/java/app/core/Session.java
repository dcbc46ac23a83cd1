/*
 * Holds one session's eight parts, each in a final field set once by the constructor, so a session
 * never changes after it is built. Callers read the parts directly rather than through getters.
 */
package app.core;

import android.app.Application;
import android.os.Handler;

/** One session's parts, as SessionProvider gathers them from their providers. */
public final class Session {
    public final Application application;
    public final HttpClientHolder settings;
    public final Handler handler;
    public final DetailHolder mainExecutor;
    public final StartCallback timer;
    public final Object billing;
    public final ReceiptList store;
    public final EventDispatcher events;

    /**
     * Stores each argument as given, with no null checks, so a missing part only shows up when
     * something later uses it.
     */
    public Session(Application application, HttpClientHolder settings, Handler handler, DetailHolder mainExecutor,
            StartCallback timer, Object billing, ReceiptList store, EventDispatcher events) {
        this.application = application;
        this.settings = settings;
        this.handler = handler;
        this.mainExecutor = mainExecutor;
        this.timer = timer;
        this.billing = billing;
        this.store = store;
        this.events = events;
    }
}
