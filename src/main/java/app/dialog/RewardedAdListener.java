/*
 * Receives rewarded-ad callbacks for one of two owners: index 0 serves a LoginBonusDialog and any
 * other index a PointPurchaseFragment. When the ad loads, it is shown if it is ready. The loaded,
 * load-failed, display-failed and displayed events all clear the owner's flag (adShowing or
 * isApplied). The reward event sends a PurchaseRequest(25) through ApiTask, with a callback bound
 * to the owner and its activity. Clicked and hidden events do nothing.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiTask;
import app.lock.MultiTask;
import app.request.PurchaseRequest;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import jp.veltador.dallaren.fragment.PointPurchaseFragment;
import jp.veltador.dallaren.fragment.ResultCallbackTask;

public final class RewardedAdListener implements MaxRewardedAdListener {
    public final MaxRewardedAd rewardedAd;
    /**
     * Stored under a shared interface type and cast in each callback according to buttonIndex. An
     * owner that does not match the index throws ClassCastException at the first callback.
     */
    public final View.OnCreateContextMenuListener owner;
    public final int buttonIndex;

    public RewardedAdListener(View.OnCreateContextMenuListener owner, MaxRewardedAd rewardedAd, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.owner = owner;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        switch (buttonIndex) {
            case 0:
                LoginBonusDialog loginBonusDialog = (LoginBonusDialog) owner;
                loginBonusDialog.adShowing = false;
                // The flag is already false before this check. If the ad is not ready, nothing is
                // shown.
                if (rewardedAd.isReady()) {
                    rewardedAd.showAd();
                }
                break;
            default:
                PointPurchaseFragment pointFragment = (PointPurchaseFragment) owner;
                pointFragment.isApplied = false;
                if (rewardedAd.isReady()) {
                    rewardedAd.showAd();
                }
                break;
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        switch (buttonIndex) {
            case 0:
                LoginBonusDialog loginBonusDialog = (LoginBonusDialog) owner;
                loginBonusDialog.adShowing = false;
                break;
            default:
                PointPurchaseFragment pointFragment = (PointPurchaseFragment) owner;
                pointFragment.isApplied = false;
                break;
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        switch (buttonIndex) {
            case 0:
                LoginBonusDialog loginBonusDialog = (LoginBonusDialog) owner;
                loginBonusDialog.adShowing = false;
                break;
            default:
                PointPurchaseFragment pointFragment = (PointPurchaseFragment) owner;
                pointFragment.isApplied = false;
                break;
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        switch (buttonIndex) {
            case 0:
                LoginBonusDialog loginBonusDialog = (LoginBonusDialog) owner;
                loginBonusDialog.adShowing = false;
                break;
            default:
                PointPurchaseFragment pointFragment = (PointPurchaseFragment) owner;
                pointFragment.isApplied = false;
                break;
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Reward the user.
        switch (buttonIndex) {
            case 0:
                LoginBonusDialog loginBonusDialog = (LoginBonusDialog) owner;
                // The dialog's activity field is set only by DailyBonusClickListener when the
                // claim runs from a TopPagerActivity, so that path must have run first.
                Activity activity = loginBonusDialog.activity;

                MultiTask adWatchedCallback = new MultiTask(23, loginBonusDialog, activity);

                // Sends the same request type, 25, as the fragment branch; only the callback
                // differs, here a MultiTask 23 bound to the dialog and its activity.
                new ApiTask(new PurchaseRequest(25), adWatchedCallback, activity, true).execute();

                break;
            default:
                PointPurchaseFragment pointFragment = (PointPurchaseFragment) owner;

                // getActivity returns null once the fragment is detached, so the reward must
                // arrive while the fragment is attached.
                FragmentActivity fragmentActivity = pointFragment.getActivity();

                ResultCallbackTask freeViewCallback = new ResultCallbackTask(2, pointFragment, fragmentActivity);

                new ApiTask(new PurchaseRequest(25), freeViewCallback, fragmentActivity, true).execute();

                break;
        }
    }
}
