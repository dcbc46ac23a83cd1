/* Stand-in for AppLovin MAX (MaxNativeAd), an ad service: a loaded native ad. No ad network is
 * here, so none is ever loaded. */
package com.applovin.mediation.nativeAds;

public final class MaxNativeAd {
    private MaxNativeAd() {
    }
}
