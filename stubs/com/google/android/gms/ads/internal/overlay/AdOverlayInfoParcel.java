/* Stand-in for Google Mobile Ads (AdOverlayInfoParcel), an ad service: the parts of an ad overlay
 * the app hands to the overlay activity, which never opens here. */
package com.google.android.gms.ads.internal.overlay;

public final class AdOverlayInfoParcel {
    public final Object[] parts;

    public AdOverlayInfoParcel(Object adapter, Object listener, Object visible, Object webView,
            Object orientation, Object options, Object adUnitId, Object adSize, Object info, Object callback) {
        this.parts = new Object[] {adapter, listener, visible, webView, orientation, options, adUnitId, adSize, info, callback};
    }
}
