/* Stand-in for AppLovin MAX (AppLovinNativeAdImpl), an ad service: x builds a native ad from an
 * ad response; no response ever arrives here, so there is no ad. */
package com.applovin.impl.sdk.nativeAd;

public final class AppLovinNativeAdImpl {
    public static AppLovinNativeAdImpl x(Object response) {
        return null;
    }
}
