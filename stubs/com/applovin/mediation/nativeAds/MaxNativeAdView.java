/* Stand-in for AppLovin MAX (MaxNativeAdView), an ad service: b handles a click on a native ad's
 * view. No native ad is ever loaded here, so there is no ad to open. */
package com.applovin.mediation.nativeAds;

import android.view.View;

public final class MaxNativeAdView {
    private MaxNativeAdView() {
    }

    public static void b(MaxNativeAd ad, View view) {
    }
}
