package app.flow;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The profile JSON already looked up for each access token, so it is asked for once.
 */
public final class TokenCache {
    public static final Map<String, JSONObject> cache = new ConcurrentHashMap<>();

    private TokenCache() {
    }
}
