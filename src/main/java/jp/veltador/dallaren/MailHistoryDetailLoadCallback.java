/*
 * Finishes loading a mail-history detail screen from a Pair whose first element is the
 * FortuneTeller. onStart loads messages before the result arrives. onResult stores the teller,
 * fills the adapter's teller fields and loads messages again. For a mail-active teller it also
 * sets up the teller actions and the apply button with its point price. The reload flag chooses
 * between fetching from the first page and restoring cached messages, in the same way in all three
 * places.
 */
package jp.veltador.dallaren;

import android.util.Pair;

import java.util.ArrayList;

import app.api.CompletionCallback;
import app.api.TellerActions;
import app.chat.ui.MessageAdapter;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;

public final class MailHistoryDetailLoadCallback implements CompletionCallback {

    public final MailHistoryDetailActivity activity;
    /**
     * True fetches messages from offset 0; false restores the cached messages.
     */
    public final boolean reload;

    public MailHistoryDetailLoadCallback(MailHistoryDetailActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onResult(Object result) {
        Pair tuple = (Pair) result;

        // When the screen was opened by ids, the mail history's teller summary is built from the
        // loaded teller before the block below reads it.
        if (activity.fromIds) {
            FortuneTellerShort tellerShort = new FortuneTellerShort((FortuneTeller) tuple.first);
            activity.mailHistory.setTeller(tellerShort);
        }

        MailHistoryShort mailHistory = activity.mailHistory;
        if (mailHistory != null && mailHistory.getTeller() != null) {
            // Skipped when there is no mail history or it has no teller.
            activity.messageAdapter.unreadCount = (int) activity.mailHistory.getTeller().getId();
            MessageAdapter adapter = activity.messageAdapter;
            adapter.lastQuery = "mail_history_teller_icon";
            adapter.currentFilter = activity.mailHistory.getTeller().getName();
        }

        // The loaded teller replaces the activity's teller before any check below uses it.
        activity.teller = (FortuneTeller) tuple.first;

        if (activity.teller.isMailActive()) {
            activity.reviewEvaluated = true;

            if (reload) {
                MailHistoryDetailActivity.fetchMessagePage(activity, 0L, new ArrayList<>(), new ArrayList<>());
                activity.fetchMessages();
            } else {
                MailHistoryDetailActivity.restoreCachedMessages(activity);
            }

            FortuneTeller teller = activity.teller;
            activity.resultHandler = new TellerActions(activity, teller, null, null, null, null, "");
            // Example: a regular price of 300 with a new-face price of 200 shows 200. A new-face
            // price of -1 falls back to 300, and a teller who is not a new face always shows 300.
            int mailPoint = teller.getTellerRequiredPoint().getAmountMail();
            FortuneTeller.NewTellerRequiredPoint newTellerPoint = activity.teller.getNewTellerRequiredPoint();
            // 新人占い師の設定ポイントがあればそちらを表示する
            int point = activity.teller.isNewFace() && newTellerPoint.getAmountMail() != -1
                    ? newTellerPoint.getAmountMail() : mailPoint;
            activity.applyMailButton.setText(String.format("メールで相談する（%dpt / 1回）", Integer.valueOf(point)));
            // The apply button's listener is built with this callback and action 11.
            activity.applyMailButton.setOnClickListener(new MultiActionClickListener(this, 11));

        } else {
            if (reload) {
                MailHistoryDetailActivity.fetchMessagePage(activity, 0L, new ArrayList<>(), new ArrayList<>());
                activity.fetchMessages();
            } else {
                MailHistoryDetailActivity.restoreCachedMessages(activity);
            }
        }

        // reviewed is set here only when true, so a false value leaves the earlier state
        // untouched.
        if (activity.teller.getMeta().isReviewed()) {
            activity.reviewed = activity.teller.getMeta().isReviewed();
            activity.showReviewButton();
        }
    }

    @Override
    public void onStart() {
        if (reload) {
            MailHistoryDetailActivity.fetchMessagePage(activity, 0L, new ArrayList<>(), new ArrayList<>());
            activity.fetchMessages();
        } else {
            MailHistoryDetailActivity.restoreCachedMessages(activity);
        }
    }
}
