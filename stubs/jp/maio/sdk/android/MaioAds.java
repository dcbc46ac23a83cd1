/* Stand-in for maio (video ads; not served), an ad service: no ad ever becomes showable. */
package jp.maio.sdk.android;

import android.app.Activity;

public final class MaioAds {
    private MaioAds() {
    }

    public static void init(Activity activity, String mediaId, MaioAdsListener listener) {
        listener.onInitialized();
    }

    public static boolean canShow() {
        return false;
    }

    public static void show() {
    }
}
