package app.events2;

import android.os.Bundle;

/** Is told of each event that measurement logs: when, its parameters, origin and name. */
public interface EventInterceptor {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
