package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.AlertDialog;

import com.applovin.mediation.ads.MaxRewardedAd;

import org.json.JSONObject;

import app.api.CompletionCallback;
import app.billing.NativeProtocolHandler;
import app.billing.RewardedAdListener;

/**
 * Hears the server about rewarded movies. Mode 0 is the answer whether a movie may be watched
 * today: if so the rewarded ad is loaded and shown, else the user hears that all were watched.
 * Modes 1 (maio) and 2 (AppLovin) are the points credited for a watched movie, which the user is
 * shown.
 */
public final class b7_2 implements CompletionCallback {
    public final Activity activity;
    public final int mode;

    public b7_2(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResult(Object result) {
        JSONObject json = (JSONObject) result;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mode == 0) {
            if (json.optBoolean("maio_playable")) {
                MaxRewardedAd ad = MaxRewardedAd.getInstance("YOUR_AD_UNIT_ID", activity);
                ad.setListener(new RewardedAdListener(activity, ad));
                if (!NativeProtocolHandler.adLoading) {
                    NativeProtocolHandler.adLoading = true;
                    ad.loadAd();
                }
            } else {
                new AlertDialog.Builder(activity).setTitle("今日の動画は全て見ました")
                        .setMessage("また明日ご利用ください。").setPositiveButton("OK", null).show();
            }
            return;
        }
        int points = json.optInt("point_amount");
        new AlertDialog.Builder(activity).setTitle((points > 0 ? String.valueOf(points) : "") + "ptを獲得しました")
                .setPositiveButton("OK", null).show();
    }

    /** The movie request has ended, so another tap may ask again. */
    @Override
    public void onStart() {
        if (mode == 0) {
            NativeProtocolHandler.anyManagerLoading = false;
        }
    }
}
