/*
 * Handles clicks on the mail history detail screen. Modes 0 and 1 adjust the review views,
 * serialize activity.mailHistory to JSON and open UralaPostReviewActivity for a result with
 * request code 30000, then call removeHistoryId. Mode 1 also rewires reviewLayout so that its next
 * tap goes through MultiActionClickListener mode 10, which clicks toTellerButton. Any other mode
 * posts NewUserTutorialRunnable mode 9 after 500 ms.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.api.UnreadCounts;

public final class MailHistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final MailHistoryDetailActivity activity;

    public MailHistoryClickListener(MailHistoryDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.reviewButtonLayout.setVisibility(View.GONE);
                activity.tellerDetailLayout.setVisibility(View.VISIBLE);
                // The JSON travels as the MailHistoryShort extra, so the review screen must read
                // it under that exact key.
                String historyJson = UnreadCounts.createGson().a().h(activity.mailHistory);
                Intent histortyIntent = new Intent(activity, UralaPostReviewActivity.class);
                histortyIntent.putExtra("MailHistoryShort", historyJson);
                activity.startActivityForResult(histortyIntent, 30000);
                MailHistoryDetailActivity.removeHistoryId(activity);
                break;
            case 1:
                activity.reviewIcon.setVisibility(View.GONE);
                activity.actionText.setText("鑑定師のプロフィールを見る");
                // From here on a tap on reviewLayout clicks toTellerButton through mode 10, with
                // this listener as its target.
                activity.reviewLayout.setOnClickListener(new MultiActionClickListener(this, 10));
                String reviewJson = UnreadCounts.createGson().a().h(activity.mailHistory);
                Intent reviewIntent = new Intent(activity, UralaPostReviewActivity.class);
                reviewIntent.putExtra("MailHistoryShort", reviewJson);
                activity.startActivityForResult(reviewIntent, 30000);
                MailHistoryDetailActivity.removeHistoryId(activity);
                break;
            default:
                final Handler reviewHandler = new Handler();
                reviewHandler.postDelayed(new NewUserTutorialRunnable(this, 9), 500);
                break;
        }
    }
}
