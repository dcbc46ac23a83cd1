/*
 * Completion callback for a chat history detail screen, switched by mode. Mode 0 handles a
 * bookmark-add response. If the response's show_over_3_bookmarks flag is true, the icon is reset
 * and a dialog is shown; otherwise the bookmark is confirmed and the bookmark-update action string
 * is passed on. Mode 1 handles a removal. Any other mode receives a page of messages plus
 * metadata, caches both in SharedPreferences, merges them into the list and keeps loading while
 * the metadata reports another page.
 */
package jp.veltador.dallaren;

import android.content.SharedPreferences;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONObject;

import app.api.UnreadCounts;
import app.api.CompletionCallback;
import app.dialog.AlertDialogBuilder;

public final class FortuneTellingHistoryCallback implements CompletionCallback {

    public final int mode;
    public final FortuneTellingHistoryDetailActivity activity;

    public FortuneTellingHistoryCallback(FortuneTellingHistoryDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(Object res) {
        if (mode == 0 || mode == 1) {
            JSONObject json = (JSONObject) res;
            if (mode == 0) {
                FortuneTellingHistoryDetailActivity activity = this.activity;
                boolean show_dialog = json.optBoolean("show_over_3_bookmarks", false);
                if (show_dialog) {
                    // ブックマークリセット
                    activity.resetBookmarkIcon();
                    // The dialog is built once and kept in chatCallback, so later responses reuse
                    // it. Its two buttons get FortuneTellingHistoryDialogListener in modes 0 and
                    // 1.
                    if (activity.chatCallback == null) {
                        activity.chatCallback = new AlertDialogBuilder(0, activity,
                                new FortuneTellingHistoryDialogListener(this, 0),
                                new FortuneTellingHistoryDialogListener(this, 1));
                    }
                    // Skips showing when the activity is finishing or destroyed, since the
                    // response can arrive after the screen has closed.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.chatCallback.show();
                    }
                } else {
                    // ブックマーク設定
                    activity.bookmarkButton.setImageResource(R.drawable.ic_person_pin_hw_dallaren_202304);
                    activity.bookmarked = true;
                    com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_CHAT_BOOKMARK_UPDATE_ACTION");
                }

            } else {
                // ブックマークリセット
                FortuneTellingHistoryDetailActivity activity = this.activity;
                activity.resetBookmarkIcon();
                com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_CHAT_BOOKMARK_UPDATE_ACTION");
            }
        } else {
            // 取得したページをキャッシュしてメッセージ一覧に追加
            Pair pair = (Pair) res;
            ArrayList messagesPage = (ArrayList) pair.first;
            JSONObject meta = (JSONObject) pair.second;
            FortuneTellingHistoryDetailActivity activity = this.activity;
            SharedPreferences.Editor editor = activity.getSharedPreferences("paged_messages", 0).edit();
            // Both keys combine the history id and the first message id. For example, history 42
            // and first message 1001 give "paged-messages-array-42-1001" and
            // "paged-messages-meta-42-1001", so each starting message gets its own cache entries.
            String arrayKey = String.format(Locale.getDefault(), "%s-%d-%d", "paged-messages-array",
                    Long.valueOf(activity.history.getId()), Long.valueOf(activity.getFirstMessageId()));
            String metaKey = String.format(Locale.getDefault(), "%s-%d-%d", "paged-messages-meta",
                    Long.valueOf(activity.history.getId()), Long.valueOf(activity.getFirstMessageId()));
            editor.putString(arrayKey, UnreadCounts.getInstance().getJsonConverter().toJson(messagesPage));
            editor.putString(metaKey, meta.toString());
            // commit writes synchronously, so both cache entries are stored before the list is
            // touched.
            editor.commit();
            activity.messages.addAll(messagesPage);
            // Sorting after addAll uses the messages' natural ordering, so each new page ends up
            // merged in order with what was already loaded.
            Collections.sort(activity.messages);
            activity.messageAdapter.notifyDataSetChanged();
            // Each page response starts the next load while next_page is true; a missing flag
            // counts as false and ends the chain.
            if (meta.optBoolean("next_page", false)) {
                activity.loadPagedMessages();
            }
            // The bookmark state comes from page metadata, so every page overwrites both the flag
            // and the icon.
            boolean bookmarked = activity.bookmarked = meta.optBoolean("bookmark", false);
            activity.bookmarkButton.setImageResource(bookmarked ? R.drawable.ic_person_pin_hw_dallaren_202304 : 2131231177);
        }
    }

    @Override
    public void onStart() {
        // Before the result arrives, mode 0 shows the reset icon and mode 1 shows the bookmarked
        // icon, the reverse of what each mode's onResult ends with. Other modes change nothing
        // here.
        int mode = this.mode;
        FortuneTellingHistoryDetailActivity activity = this.activity;
        if (mode == 0) {
            activity.resetBookmarkIcon();
        } else if (mode == 1) {
            activity.bookmarkButton.setImageResource(R.drawable.ic_person_pin_hw_dallaren_202304);
            activity.bookmarked = true;
        }
    }
}
