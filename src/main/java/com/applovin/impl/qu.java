/*
 * Downloads a JSON object whose field names are key ids and stores the value for keyId in the
 * shared result holder. It then signals the condition under the shared lock so a waiting caller
 * can read the holder. The caller owns the URL, holder, lock and condition.
 */
package com.applovin.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the sign-in server's public keys and keeps the one with the wanted key id (a PEM
 * string), then wakes the thread that waits on the condition. A failed fetch leaves null.
 */
public final class qu implements Runnable {
    private final URL url;
    private final Ref.ObjectRef<String> result;
    private final String keyId;
    private final ReentrantLock lock;
    private final Condition condition;

    public qu(URL url, Ref.ObjectRef<String> result, String keyId, ReentrantLock lock, Condition condition) {
        this.url = url;
        this.result = result;
        this.keyId = keyId;
        this.lock = lock;
        this.condition = condition;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                JSONObject keys = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                // optString with a null fallback leaves null when the key id is absent, so a
                // missing key looks the same as a failed fetch.
                result.element = keys.optString(keyId, null);
            }
        } catch (IOException | JSONException e) {
            result.element = null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Signalling in finally wakes one waiter on success and on failure alike; the lock
            // must be held here, since Condition.signal without it throws
            // IllegalMonitorStateException.
            lock.lock();
            try {
                condition.signal();
            } finally {
                lock.unlock();
            }
        }
    }
}
