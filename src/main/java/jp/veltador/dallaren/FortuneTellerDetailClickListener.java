/*
 * Acts as both the view listener and the dialog-button listener for FortuneTellerDetailActivity.
 * It reads and changes that activity's fields directly: the recommend id and source page, the
 * teller, the media player with its play and pause buttons, and the playback flags. The same
 * action number means different things in the two onClick overloads, so whoever creates the
 * listener must pick the number for the place it is attached.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.Analytics;
import app.api.ApiTask;

import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import app.support.AppHelpers;

/**
 * Action 0 opens the recommend cancel dialog, 1 opens history filtered to this teller, and 2 plays
 * the sample voice. Any other value stops playback.
 * As a dialog button, action 0 and 1 leave the recommend back to its top, 2 confirms blocking the
 * teller, and any other value only dismisses.
 */
public final class FortuneTellerDetailClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * Read by both onClick overloads, each with its own meaning.
     */
    public final int action;
    public final FortuneTellerDetailActivity activity;

    public FortuneTellerDetailClickListener(FortuneTellerDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                // GA
                Bundle bundleCancelRecommend = new Bundle();
                // The via value records this tap as coming from the bottom button.
                final String EVENT_NAME_CANCEL_RECOMMEND = "bottom_button";
                bundleCancelRecommend.putString("via", EVENT_NAME_CANCEL_RECOMMEND);
                AppHelpers.logAnalyticsEventWithParams(activity, "tap_cancel_urala_recommend_btn", bundleCancelRecommend);

                final FortuneTellerDetailActivity activity0 = this.activity;
                activity0.showRecommendCancelDialog();
            break;
            case 1:
                final Intent historyIntent = new Intent(this.activity, HistoryTypeSelectSubHierarchyActivity.class);
                // The teller id and recommend id are always passed; the source page is added only
                // when it is non-null and non-empty.
                historyIntent.putExtra("filter_teller_id", this.activity.fortuneTeller.getId());

                historyIntent.putExtra("UralaRecommendId", this.activity.uralaRecommendId);
                if (this.activity.uralaFromPage != null && !this.activity.uralaFromPage.isEmpty()) {
                    historyIntent.putExtra("UralaRecommendFromPage", this.activity.uralaFromPage);
                }

                this.activity.startActivity(historyIntent);

                break;
            case 2:
                // Tracking sample voice play event
                FortuneTeller mTellerInfo = this.activity.fortuneTeller;
                // Without a teller, the analytics event is skipped but playback still proceeds.
                if (mTellerInfo != null) {
                    String analyticsTellerName = mTellerInfo.getName();
                    Bundle sampleVoicePlayEventBundle = new Bundle();
                    sampleVoicePlayEventBundle.putString("name", analyticsTellerName);
                    AppHelpers.logAnalyticsEventWithParams(activity, "tap_sample_voice", sampleVoicePlayEventBundle);
                }

                // Play or resume audio
                if (this.activity.mediaPlayer != null) {
                    // Change button state to paused
                    if (this.activity.playButton != null && this.activity.pauseButton != null) {
                        this.activity.pauseButton.setVisibility(View.VISIBLE);
                        this.activity.playButton.setVisibility(View.GONE);
                    }

                    // A pending resume only clears its flag and leaves the player alone. Otherwise
                    // any current playback is stopped and the player prepares again
                    // asynchronously.
                    if (this.activity.resumeAudioPending) {
                        this.activity.resumeAudioPending = false;
                    } else {
                        if (this.activity.mediaPlayer.isPlaying()) {
                            this.activity.mediaPlayer.stop();
                        }
                        try {
                            // prepareAsync throws IllegalStateException when the player's state
                            // does not allow it; that is caught, and isPausedByUser is then left
                            // unchanged.
                            this.activity.mediaPlayer.prepareAsync();
                            this.activity.isPausedByUser = true;
                        } catch (IllegalStateException ignored) {
                        }
                    }
                }

                break;
            default:
                // Any action other than 0, 1 and 2 stops playback.
                this.activity.stopVoicePlayback();
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            // Actions 0 and 1 give the same result; only action 1 logs an event.
            case 0:
                // The caller receives RESULT_OK with back_to_recommend_top set, and then this
                // activity closes.
                Intent intent = new Intent();
                intent.putExtra("back_to_recommend_top", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;

            case 1:
                Analytics.logEvent("相談をやめておく(【画面】占い師詳細_ウラーラレコメンド)");

                Intent intent2 = new Intent();
                intent2.putExtra("back_to_recommend_top", true);
                activity.setResult(Activity.RESULT_OK, intent2);
                activity.finish();
                break;

            case 2:
                // The dialog closes first. The block request is sent only for a positive teller
                // id; otherwise nothing more happens.
                dialog.dismiss();
                // Callback id 4 is built with this listener rather than the activity.
                MultiCallbackHandler blockCancelCallback = new MultiCallbackHandler(this, 4);

                if (activity.fortuneTeller.getId() > 0L) {
                    new ApiTask(new com.google.android.gms.internal.ads.e_2(activity.fortuneTeller.getId(), 10), blockCancelCallback, activity, true).execute();
                }

                break;

            default:
                dialog.dismiss();
                break;
        }
    }
}
