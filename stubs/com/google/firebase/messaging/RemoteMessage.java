/* Stand-in for Firebase Cloud Messaging (RemoteMessage): a message's extras, b, read as its data
 * map; d holds the notification part once the app has parsed it. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public final Bundle b;
    public Object d;

    public RemoteMessage(Bundle extras) {
        this.b = extras;
    }

    /** The string extras, without the "google." and "gcm." keys the transport adds. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : b.keySet()) {
            Object value = b.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
