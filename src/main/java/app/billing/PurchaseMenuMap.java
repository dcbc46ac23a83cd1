/*
 * A one-entry map from a fixed menu label to the formatted StatusLine code plus 円, for example
 * 1,200円.
 */
package app.billing;

import app.core.StatusLine;

import java.text.NumberFormat;
import java.util.HashMap;

public final class PurchaseMenuMap extends HashMap {
    public PurchaseMenuMap(UserPrefs subscription, NumberFormat formatter) {
        this.put("購入メニュー", formatter.format(((StatusLine)subscription.source).code) + "円");
    }
}
