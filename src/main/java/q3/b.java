package q3;

import android.content.Context;

/**
 * Collects the signals that an ad request sends, from a web view it starts once: p is the app's
 * context and h the ad unit the signals are for.
 */
public final class b {
    public final Context p;
    public final String h;

    public b(Context context, String adUnitId) {
        this.p = context;
        this.h = adUnitId;
    }
}
