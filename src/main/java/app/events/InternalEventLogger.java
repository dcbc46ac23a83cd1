package app.events;

import android.content.Context;
import android.os.Bundle;

/**
 * The event logger the sign-in and event parts use for what they record on their own; the
 * events are marked as implicitly logged.
 */
public final class InternalEventLogger {
    public final AppEventLogger logger = new AppEventLogger();

    /** The context is the app's; the events go under the app's own id. */
    public InternalEventLogger(Context context) {
    }

    public void b(Bundle params, String name) {
        logger.log(params, name);
    }
}
