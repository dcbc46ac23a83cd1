/*
 * Runs deferred UI updates on the review and voice-call screens, with the work chosen by mode and
 * the type of the data argument depending on it. The gift modes read a Bundle to restore the gift
 * icon and tag. The info modes read a format String to show the logged-in user's point balance.
 * Any other mode reads a Handler and fetches call history. The Simple and Urala cases repeat the
 * same logic against their own activity classes.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.os.Handler;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

/**
 * 各画面のUIコンポーネントの内容を更新するための Runnable 群
 */
public final class PostReviewUpdater implements Runnable {
    public final SubHierarchyActivity activity;
    /**
     * Holds a Bundle, a format String or a Handler depending on mode, and a mismatched type fails
     * with ClassCastException when run.
     */
    public final Object data;
    public final int mode;

    static final int RESTORE_GIFT_TAG = 0;
    static final int PROCESS_INFO = 1;
    static final int PROCESS_INFO_URALA = 2;
    static final int RESTORE_GIFT_TAG_URALA = 3;
    static final int UPDATE_HISTORY_ADAPTER = 4;

    public PostReviewUpdater(SubHierarchyActivity activity, Object data, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        switch (mode) {
            case RESTORE_GIFT_TAG: {
                SimplePostReviewActivity activity = (SimplePostReviewActivity) this.activity;
                // ポイントは0ポイントまたは無指定
                boolean isPointEmpty = activity.pointEdit.getText().toString().equals("")
                        || activity.pointEdit.getText().toString().equals("0");
                // 存在するが所持ポイントを超えている
                boolean isPointOver = !isPointEmpty
                        && Long.parseLong(activity.pointEdit.getText().toString())
                        > IxrerexApp.getLoggedInUser().getPoint();
                // The gift stays selected when the saved state says a gift was chosen, or when the
                // point field holds a positive amount within the balance. For example, text 500
                // with a balance of 300 is over, so without the saved flag the icon shows
                // unselected and the tag is none. The field must hold only digits, because
                // parseLong throws on other text.
                boolean giftTagCandidate = true;
                if (!((Bundle) data).getBoolean("INSTANCE_STATE_SELECTED_GIFT", false) && (isPointEmpty || isPointOver)) {
                    giftTagCandidate = false;
                }
                // The tag string is set together with the icon so both describe the same
                // selection.
                activity.giftImageView.setImageResource(giftTagCandidate ? 2131231426 : 2131231407);
                activity.giftImageView.setTag(giftTagCandidate ? "selected" : "none");
                break;
            }
            case RESTORE_GIFT_TAG_URALA: {
                UralaPostReviewActivity activity = (UralaPostReviewActivity) this.activity;
                // ポイントは0ポイントまたは無指定
                boolean isPointEmpty = activity.pointEdit.getText().toString().equals("")
                        || activity.pointEdit.getText().toString().equals("0");
                // 存在するが所持ポイントを超えている
                boolean isPointOver = !isPointEmpty
                        && Long.parseLong(activity.pointEdit.getText().toString())
                        > IxrerexApp.getLoggedInUser().getPoint();
                boolean giftTagCandidate = true;
                if (!((Bundle) data).getBoolean("INSTANCE_STATE_SELECTED_GIFT", false) && (isPointEmpty || isPointOver)) {
                    giftTagCandidate = false;
                }
                activity.giftImage.setImageResource(giftTagCandidate ? 2131231426 : 2131231407);
                activity.giftImage.setTag(giftTagCandidate ? "selected" : "none");
                break;
            }
            case PROCESS_INFO: {
                SimplePostReviewActivity activity = (SimplePostReviewActivity) this.activity;
                long latestPoints = IxrerexApp.getLoggedInUser().getPoint();
                // currentPoint is updated before updateGiftState runs. The String data is a format
                // with one long placeholder, which is filled with the balance.
                activity.currentPoint = latestPoints;
                activity.currentPointText.setText(String.format((String) data, latestPoints));
                activity.updateGiftState();
                break;
            }
            case PROCESS_INFO_URALA: {
                UralaPostReviewActivity activity = (UralaPostReviewActivity) this.activity;
                long latestPoints = IxrerexApp.getLoggedInUser().getPoint();
                activity.currentPoint = latestPoints;
                activity.currentPointText.setText(String.format((String) data, latestPoints));
                activity.updateGiftState();
                break;
            }
            default: {
                // UPDATE_HISTORY_ADAPTER and any unknown mode end up here, and the activity must
                // be a VoiceCallActivity.
                VoiceCallActivity activity = (VoiceCallActivity) this.activity;
                Handler handler = (Handler) data;
                VoiceCallActivity.fetchHistory(activity, handler, 100);
                break;
            }
        }
    }
}
