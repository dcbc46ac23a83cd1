/*
 * Completion callback for the phone memo screen, with mode naming the request it answers. Modes 0
 * to 2 receive a JSON response and go through handleResponse; any other mode receives a
 * TelephoneMemoGetModel and fills the screen from it. Mode 0 confirms a save. Mode 1 shows the
 * bookmark as set only once the response arrives. Mode 2 shows it as set in onStart and resets it
 * when the response arrives.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.api.CompletionCallback;
import app.dialog.AlertDialogBuilder;
import jp.veltador.dallaren.couchdb.model.TelephoneMemoGetModel;

import org.json.JSONObject;

public final class MemoPhoneActivityCallback implements CompletionCallback {

    public final int mode;
    public final MemoPhoneActivity activity;

    public MemoPhoneActivityCallback(MemoPhoneActivity activity, int position) {
        mode = position;
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        switch (mode) {
            case 0 -> handleResponse((JSONObject) data);
            case 1 -> handleResponse((JSONObject) data);
            case 2 -> handleResponse((JSONObject) data);
            default -> {
                TelephoneMemoGetModel result = (TelephoneMemoGetModel) data;
                activity.tellerNameText.setText(String.format("鑑定師名：%s", result.getTellerName()));
                activity.finishedAtText.setText(String.format("鑑定日時：%s", result.getFinishedAt()));
                activity.dialDurationText.setText(String.format("鑑定時間：%s", result.getDialCallDuration()));
                // originalMemo keeps the loaded text apart from the edited field; mode 0 refreshes
                // it after a save.
                activity.originalMemo = result.getMemo();
                activity.memoEditText.setText(result.getMemo());
                activity.memoEditText.setSelection(activity.memoEditText.getText().length());
                activity.bookmarked = result.isBookmark();
                activity.bookmarkButton.setVisibility(View.VISIBLE);
                // Makes the bookmark button visible and picks its icon from the loaded bookmark
                // flag.
                activity.bookmarkButton.setImageResource(activity.bookmarked ? R.drawable.bookmark_saved : R.drawable.bookmark_unsaved);
            }
        }
    }

    public void handleResponse(JSONObject response) {
        switch (mode) {
            case 0 -> {
                // Every branch passes both the phone and the mail bookmark action names, except
                // the limit case of mode 1.
                com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_PHONE_BOOKMARK_UPDATE_ACTION");
                com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_MAIL_BOOKMARK_UPDATE_ACTION");
                DialogInterface.OnClickListener listener = new MemoPhoneDialogClickListener(activity, 0);
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setMessage("保存しました");
                dialog.setPositiveButton("OK", listener);
                AlertDialog alertDialog = dialog.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                // The dialog is built either way but shown only when the activity is not
                // finishing; originalMemo is updated in both cases.
                if (!this.activity.isFinishing()) {
                    alertDialog.show();
                }
                activity.originalMemo = activity.memoEditText.getText().toString();
            }
            case 1 -> {
                // When show_over_3_bookmarks is true (false if the key is absent), the bookmark
                // state is reset and the custom dialog shown instead of marking it saved.
                if (response.optBoolean("show_over_3_bookmarks", false)) {
                    activity.resetBookmark();
                    //カスタムダイアログ
                    if (activity.scrollHelper == null) {
                        activity.scrollHelper = new AlertDialogBuilder(
                                0,
                                this.activity, new MemoPhoneClickListener2(this, 0),
                                new MemoPhoneClickListener2(this, 1)
                        );
                    }
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.scrollHelper.show();
                    }
                } else {
                    activity.bookmarkButton.setImageResource(R.drawable.bookmark_saved);
                    activity.bookmarked = true;
                    com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_PHONE_BOOKMARK_UPDATE_ACTION");
                    com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_MAIL_BOOKMARK_UPDATE_ACTION");
                }
            }
            default -> {
                activity.resetBookmark();
                com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_PHONE_BOOKMARK_UPDATE_ACTION");
                com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_MAIL_BOOKMARK_UPDATE_ACTION");
            }
        }
    }

    @Override
    public void onStart() {
        switch (mode) {
            // Mode 1 clears the bookmark look when the task starts and mode 2 sets it, so the
            // screen changes at once; other modes do nothing here.
            case 1 -> activity.resetBookmark();
            case 2 -> {
                activity.bookmarkButton.setImageResource(R.drawable.bookmark_saved);
                activity.bookmarked = true;
            }
        }
    }
}
