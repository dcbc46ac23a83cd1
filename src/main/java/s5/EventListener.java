package s5;

import android.os.Bundle;

/** Told of each event measurement logs: where it came from, its name, parameters and time. */
public interface EventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
