package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Helpers of the ad parts. */
public final class AdUtils {
    /** Opens uri in the app that views it, outside the app's task; nothing happens when no app can. */
    public static void openLink(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("AdUtils", "No app can open " + uri);
        }
    }
}
