/*
 * Receives the start and the result of three requests made by the mail history detail screen, with
 * the action code selecting which. Codes 0 and 1 concern the bookmark, and any other code loads a
 * page of the thread's messages. Bookmark results go to handleBookmarkResponse, which either
 * clears the bookmark and shows a limit dialog or confirms the state and passes on the
 * bookmark-update action string. A message load caches the page in shared preferences, merges and
 * reverses the list, and sets the review, profile and bookmark controls from the response's meta
 * flags.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONObject;

import app.analytics.Analytics;
import app.api.CompletionCallback;
import app.api.UnreadCounts;
import app.dialog.AlertDialogBuilder;

public final class MailHistoryCallback implements CompletionCallback {

    public final MailHistoryDetailActivity activity;

    public final int action;

    public MailHistoryCallback(MailHistoryDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Runs before the request. Action 0 shows the bookmark as cleared and action 1 shows it as
        // set. The load case sets a cancelled result with has_read false, so leaving before the
        // load ends reports the message as unread.
        switch (action) {
            case 0:
                activity.clearBookmark();
                break;

            case 1:
                activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_add_on);
                activity.bookmarked = true;
                break;
            default:
                Intent result = new Intent();
                result.putExtra("has_read", false);
                activity.setResult(Activity.RESULT_CANCELED, result);
                break;
        }
    }

    @Override
    public void onResult(Object result) {
        switch (action) {
            case 0:
                handleBookmarkResponse((JSONObject) result);
                break;
            case 1:
                handleBookmarkResponse((JSONObject) result);
                break;
            default:
                // A load result is a Pair of the message list and the JSON meta object.
                Pair pair = (Pair) result;
                ArrayList loaded = (ArrayList) pair.first;
                JSONObject meta = (JSONObject) pair.second;

                SharedPreferences sp = activity.getSharedPreferences("paged_mail_messages", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();

                long threadId = activity.mailHistory.getId();
                long pointer = activity.getFirstMessageId();

                final String KEY_PAGE_POINTER = "paged-mail-messages-array";
                final String KEY_PAGE_META = "paged-mail-messages-meta";

                // Each key combines the thread id and the first message id. For example, thread 12
                // and message 340 give paged-mail-messages-array-12-340, so every page of every
                // thread is cached under its own entry.
                String messagesKey = String.format(Locale.getDefault(), "%s-%d-%d", KEY_PAGE_POINTER, threadId, pointer);
                String metaKey = String.format(Locale.getDefault(), "%s-%d-%d", KEY_PAGE_META, threadId, pointer);

                editor.putString(messagesKey, UnreadCounts.createGson().a().h(loaded));
                editor.putString(metaKey, meta.toString());

                // commit writes synchronously, so the page is stored before the list and the views
                // are updated.
                editor.commit();

                // The new page is appended and the whole list reversed. The image sources are then
                // collected again from the merged list and given to the adapter.
                activity.messages.addAll(loaded);
                Collections.reverse(activity.messages);

                activity.messageAdapter.notifyDataSetChanged();
                ArrayList imageIds = MailHistoryDetailActivity.collectImageSources(activity.messages);
                activity.messageAdapter.selectedItems = imageIds;

                // When review_writable is true, the thread id is added to the saved id list only
                // if it is absent. reviewEvaluated then picks either showReviewButton or the
                // review-button layout with its own click listener.
                if (meta.optBoolean("review_writable", false)) {
                    ArrayList<Long> ids = activity.loadHistoryIds();
                    if (!ids.contains(activity.mailHistory.getId())) {
                        ids.add(activity.mailHistory.getId());
                        activity.saveHistoryIds(ids);
                    }

                    if (activity.reviewEvaluated) {
                        activity.showReviewButton();
                    } else {
                        Analytics.logScreen("メール鑑定履歴（評価ボタン未押下）");
                        activity.hideButtons();
                        activity.reviewButtonLayout.setVisibility(View.VISIBLE);
                        activity.reviewButtonLayout.setOnClickListener(new MailHistoryClickListener(activity, 0));
                    }
                } else {
                    activity.actionText.setText("鑑定師のプロフィールを見る");

                    if (activity.reviewEvaluated) {
                        activity.hideButtons();
                        activity.buttonsLayout.setVisibility(View.VISIBLE);
                        activity.reviewIcon.setVisibility(View.GONE);

                        activity.reviewLayout.setOnClickListener(new MultiActionClickListener(this, 12));
                    } else {
                        activity.hideButtons();
                        activity.tellerDetailLayout.setVisibility(View.VISIBLE);
                    }
                }

                // A finished load replaces the earlier cancelled result with RESULT_OK and
                // has_read true.
                Intent intent = new Intent();
                intent.putExtra("has_read", true);
                activity.setResult(Activity.RESULT_OK, intent);

                // The bookmark icon stays hidden unless the meta asks for it. When shown, its on
                // or off image follows the bookmark flag, which defaults to off.
                if (!meta.optBoolean("show_bookmark_icon", false)) {
                    activity.bookmarkButton.setVisibility(View.GONE);
                } else {
                    activity.bookmarked = meta.optBoolean("bookmark", false);
                    activity.bookmarkButton.setVisibility(View.VISIBLE);
                    activity.bookmarkButton.setImageResource(activity.bookmarked ? R.drawable.ic_bookmark_add_on : R.drawable.ic_bookmark_add_off);
                }

                // hideButtons runs last, so when reviewed is set it overrides the layouts made
                // visible above.
                if (activity.reviewed) {
                    activity.hideButtons();
                }

                break;
        }
    }

    /**
     * Applies a bookmark response. Action 0 checks the limit flag. Any other action clears the
     * bookmark and passes the bookmark-update action string to d.u.
     */
    public void handleBookmarkResponse(final JSONObject result) {
        switch (action) {
            case 0:
                // ブックマークが上限を超えた場合はダイアログを表示する
                if (result.optBoolean("show_over_3_bookmarks", false)) {
                    activity.clearBookmark();

                    // The limit dialog is built once and kept on the activity for later use. Its
                    // two buttons get MailHistoryDialogClickListener codes 0 and 1, both bound to
                    // this callback.
                    if (activity.scrollHelper == null) {
                        activity.scrollHelper = new AlertDialogBuilder(0, activity, new MailHistoryDialogClickListener(this, 0), new MailHistoryDialogClickListener(this, 1));
                    }

                    // 終了中のActivityではダイアログを表示しない
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }

                    activity.scrollHelper.show();
                } else {
                    // Below the limit the bookmark is shown as set, and the update action string
                    // is passed on.
                    activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_add_on);
                    activity.bookmarked = true;

                    com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_MAIL_BOOKMARK_UPDATE_ACTION");
                }
                break;

            default:
                activity.clearBookmark();

                com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_MAIL_BOOKMARK_UPDATE_ACTION");

                break;
        }
    }
}
