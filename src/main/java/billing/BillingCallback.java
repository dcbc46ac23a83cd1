package billing;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import reports.ApiClient;

/**
 * The purchase events, done and pending, that the app's settings ask to be logged; the feature
 * check keeps the logging on while the settings name any.
 */
public final class BillingCallback {
    public static final Set<String> items = new CopyOnWriteArraySet<>();
    public static final Set<String> pendingItems = new CopyOnWriteArraySet<>();
    public static volatile boolean isEnabled;

    private BillingCallback() {
    }

    /** Reads both lists from the app's settings again. */
    public static void refresh() {
        ApiClient.update();
        ProductCallback.read(ApiClient.settings, "purchase_events", items);
        ProductCallback.read(ApiClient.settings, "pending_purchase_events", pendingItems);
    }
}
