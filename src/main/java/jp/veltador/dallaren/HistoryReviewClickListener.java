/*
 * Dialog button that leaves the chat screen and goes back to the history tab of TopPagerActivity.
 * It cancels the chat notification, stops the activity's timers, and may pass the fortune telling
 * as JSON so the history screen can open a review. It also clears two saved preferences before
 * starting the new screen.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;
import android.content.Intent;

import app.api.UnreadCounts;
import app.notification.ChatNotificationHelper;
import app.billing.UserPrefs;

public final class HistoryReviewClickListener implements DialogInterface.OnClickListener {

  public final MessagesUpdaterActivity activity;

  public final boolean fullReview;

  public final boolean simpleReview;

  public HistoryReviewClickListener(MessagesUpdaterActivity activity, boolean fullReview, boolean simpleReview) {
    this.activity = activity;
    this.fullReview = fullReview;
    this.simpleReview = simpleReview;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Cancelling the notification is skipped when there is no fortune telling or its id is zero or
    // negative.
    if (null != activity.fortuneTelling && activity.fortuneTelling.getId() > 0) {
      long fortuneTellingId = activity.fortuneTelling.getId();
      ChatNotificationHelper.cancelNotification(activity, fortuneTellingId, false);
    }

    dialog.dismiss();

    Intent intent = new Intent(activity, TopPagerActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("extra_fragment_position", MainTab.HISTORY.getPosition());
    intent.putExtra("EXTRA_FINISH", true);
    // Timers are turned off before the new screen starts, so they do not keep running on a screen
    // that is being closed.
    activity.timersEnabled = false;

    if (null != activity.fortuneTelling && null != activity.fortuneTelling.getTellerShort()) {
      // 対応者短冊が取れている場合、履歴一覧画面で評価入力を開始する
      if (fullReview) {
        // When both flags are set, only the full review is requested, and it also asks the history
        // screen to pause its server sync.
        intent.putExtra("review_for_fortune_telling_history_short", UnreadCounts.getInstance().getGson().toJson(activity.fortuneTelling));
        intent.putExtra("extra_pause_sync_data_from_server", true);
      } else if (simpleReview) {
        intent.putExtra("simple_review_for_fortune_telling_history_short", UnreadCounts.getInstance().getGson().toJson(activity.fortuneTelling));
      }
    }

    // Each key is removed only when present, so a repeat click with nothing saved changes nothing.
    UserPrefs pref = new UserPrefs(IxrerexApp.instance);
    if (pref.hasKey("FortuneTellingRequestId")) {
      pref.removePref("FortuneTellingRequestId");
    }
    if (pref.hasKey("PRICE_PER_CHAT_CHARACTER")) {
      pref.removePref("PRICE_PER_CHAT_CHARACTER");
    }
    activity.startActivity(intent);
  }
}
