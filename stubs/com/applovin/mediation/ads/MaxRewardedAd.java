/* Stand-in for AppLovin MAX (MaxRewardedAd), an ad service: no ad network is here, so a load
 * never fills and nothing is ever ready to show. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

public final class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, new MaxError() {
            });
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
