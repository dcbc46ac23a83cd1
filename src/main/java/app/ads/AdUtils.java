package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Helpers of the ad code for opening what an ad or its menu links to. */
public final class AdUtils {
    /** Opens the link in the app that views it. */
    public static void openLink(Context context, Uri uri) {
        IntentLauncher.launch(context, new Intent(Intent.ACTION_VIEW, uri));
    }
}
