/*
 * Completion callback for a posted review on PostReviewActivity. A top score of 5 hands over to
 * showReviewDialogOrFinish. Below 5, mode 0 returns the teller id with result code -1 and
 * finishes, while other modes just finish. Mode 0 also tracks a high-rating or low-rating event,
 * with 4 and 5 counting as high.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.widget.Button;

import app.api.CompletionCallback;
import app.net.stream.AbstractStream;

public final class PostReviewResponseCallback implements CompletionCallback {

    public final int mode;
    public final PostReviewActivity activity;
    public final Button button;

    public PostReviewResponseCallback(PostReviewActivity activity, Button button, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onResult(Object res) {
        PostReviewActivity activity = this.activity;
        if (mode == 0) {
            if (activity.score == 5) {
                PostReviewActivity.showReviewDialogOrFinish(activity);
            } else {
                Intent intent = new Intent();
                // The calling screen receives the teller id under ft_id in the result intent.
                intent.putExtra("ft_id", activity.ftId);
                activity.setResult(-1, intent);
                activity.finish();
            }
            if (activity.score >= 4) {
                AbstractStream.trackDelayed("高評価を送信(【画面】チャット鑑定後の先生の評価)");
            } else {
                AbstractStream.trackDelayed("低評価を送信(【画面】チャット鑑定後の先生の評価)");
            }
        } else {
            if (activity.score == 5) {
                PostReviewActivity.showReviewDialogOrFinish(activity);
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void onStart() {
        int mode = this.mode;
        // All three branches re-enable the same button, so onStart behaves identically in every
        // mode.
        if (mode == 0) {
            button.setEnabled(true);
        } else if (mode == 1) {
            final Button button = this.button;
            button.setEnabled(true);
        } else {
            final Button button2 = this.button;
            button2.setEnabled(true);
        }
    }
}
