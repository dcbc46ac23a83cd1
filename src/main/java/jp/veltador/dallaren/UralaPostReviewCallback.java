/*
 * Receives API results for UralaPostReviewActivity, branching on the mode given at construction.
 * In POINT mode the result is a Pair whose first element is the FortuneTeller, used to load the
 * profile image. In other modes the result is a JSONObject passed to onPostResult, which opens
 * GiftThanksActivity when the point entry is valid and otherwise submits or closes the screen.
 * onStart acts only outside POINT mode.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.util.Pair;

import app.api.CompletionCallback;

import jp.veltador.dallaren.couchdb.model.FortuneTeller;

import org.json.JSONObject;

public final class UralaPostReviewCallback implements CompletionCallback {

    static final int POINT = 0;
    static final int STAR = 1;

    public final UralaPostReviewActivity activity;
    public final int mode;

    public UralaPostReviewCallback(UralaPostReviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * data is not read. Each mode uses its own request code for GiftThanksActivity: 1000 for mode
     * 1, 3000 for mode 2 and 2000 otherwise. Without a valid point entry, mode 1 calls
     * onReviewSubmitted, while the other modes finish, returning a result only for a five-star
     * review.
     */
    public void onPostResult(JSONObject data) {
        switch (mode) {
            case 1: {
                if (activity.isPointValid()) {
                    activity.startActivityForResult(new Intent(activity, GiftThanksActivity.class), 1000);
                } else {
                    activity.onReviewSubmitted();
                }
                break;
            }
            case 2: {
                if (activity.isPointValid()) {
                    activity.startActivityForResult(new Intent(activity, GiftThanksActivity.class), 3000);
                } else if (activity.starCount == 5) {
                    activity.finishWithResult();
                } else {
                    activity.finish();
                }
                break;
            }
            default: {
                if (activity.isPointValid()) {
                    activity.startActivityForResult(new Intent(activity, GiftThanksActivity.class), 2000);
                } else if (activity.starCount == 5) {
                    activity.finishWithResult();
                } else {
                    activity.finish();
                }
                break;
            }
        }
    }

    @Override
    public void onStart() {
        switch (mode) {
            case POINT: {
                break;
            }
            default: {
                // 送信ボタンを再び有効にする
                activity.sendLayout.setEnabled(true);
                break;
            }
        }
    }

    @Override
    public void onResult(Object result) {
        switch (mode) {
            case POINT: {
                // The result must be a Pair whose first element is a FortuneTeller, and only its
                // avatar URL is used.
                FortuneTeller fortuneTeller = (FortuneTeller) ((Pair) result).first;
                activity.loadProfileImage(fortuneTeller.getAvatarUrl());
                break;
            }
            default: {
                JSONObject data = (JSONObject) result;
                onPostResult(data);
                break;
            }
        }
    }
}
