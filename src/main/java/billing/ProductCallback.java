package billing;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import reports.ApiClient;

/**
 * The products whose purchases the app's settings ask to be logged; the feature check switches
 * the logging on once the settings name any.
 */
public final class ProductCallback {
    public static final Set<String> items = new CopyOnWriteArraySet<>();
    public static volatile boolean isEnabled;

    private ProductCallback() {
    }

    /** Reads the product list from the app's settings again. */
    public static void refresh() {
        ApiClient.update();
        read(ApiClient.settings, "purchase_products", items);
    }

    /** Puts the strings of the settings' array key into into, in place of what it held. */
    static void read(JSONObject settings, String key, Set<String> into) {
        into.clear();
        JSONArray array = settings == null ? null : settings.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.optString(i));
        }
    }
}
