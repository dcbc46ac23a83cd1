package app.events2;

import android.os.Bundle;

/** Takes an event to log for an app, by its app id. */
public interface EventCallback {
    void f(String appId, Bundle params);
}
