/*
 * Listener for an AppLovin MAX rewarded ad. Each load and display outcome, success or failure,
 * clears NativeProtocolHandler.adLoading. A successful load shows the ad if it reports ready. A
 * granted reward runs an ApiTask with PurchaseRequest(25) and a b7_2 callback on the stored
 * activity. Click and hide events are ignored.
 */
package app.billing;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.internal.ads.b7_2;

import app.api.ApiTask;
import app.request.PurchaseRequest;

public final class RewardedAdListener implements MaxRewardedAdListener {
    public final Activity activity;
    public final MaxRewardedAd ad;

    public RewardedAdListener(Activity activity, MaxRewardedAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public final void onAdClicked(MaxAd ad) { }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        NativeProtocolHandler.adLoading = false;
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        NativeProtocolHandler.adLoading = false;
    }

    @Override
    public final void onAdHidden(MaxAd ad) { }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        NativeProtocolHandler.adLoading = false;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        NativeProtocolHandler.adLoading = false;
        MaxRewardedAd rewardedAd = this.ad;
        // The ad is shown only when isReady() is true. Otherwise the load ends with nothing
        // displayed and adLoading already cleared.
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        Activity activity = this.activity;
        b7_2 callback = new b7_2(activity, 2);
        new ApiTask(new PurchaseRequest(25), callback, activity, true).execute(new Void[0]);
    }
}
