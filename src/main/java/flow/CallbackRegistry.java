package flow;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import callback.RequestCodeCallback;

/** The callbacks of all share dialogs, by request code; an activity hands its results here. */
public final class CallbackRegistry {
    public static final CallbackRegistry shared = new CallbackRegistry();

    private final Map<Integer, RequestCodeCallback> callbacks = new HashMap<>();

    public synchronized void register(int requestCode, RequestCodeCallback callback) {
        if (!callbacks.containsKey(requestCode)) {
            callbacks.put(requestCode, callback);
        }
    }

    /** Passes a result to the callback of its request code; false when none is registered. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        RequestCodeCallback callback;
        synchronized (this) {
            callback = callbacks.get(requestCode);
        }
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
