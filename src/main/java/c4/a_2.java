package c4;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

/** The ads SDK's reports of its own events, written to the log. */
public final class a_2 {
    private a_2() {
    }

    /** Reports an event of the ads SDK (action) for an ad unit, with its parameters. */
    @SafeVarargs
    public static void n(Context context, String adUnitId, String action, Pair<String, String>... parameters) {
        StringBuilder line = new StringBuilder(action).append(" for ").append(adUnitId);
        for (Pair<String, String> parameter : parameters) {
            line.append(' ').append(parameter.first).append('=').append(parameter.second);
        }
        Log.d("Ads", line.toString());
    }
}
