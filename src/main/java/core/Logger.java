package core;

import android.util.Log;

/** Logs messages at or above the level in Config. */
public class Logger {
    public void log(int priority, String tag, String message) {
        if (priority >= Config.level) {
            Log.println(priority, tag, message);
        }
    }
}
