package app.util;

import android.content.Context;

/**
 * Converts the layout sizes that code sets in density-independent pixels to screen pixels.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
