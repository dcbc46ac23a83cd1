/*
 * Handles taps for an action bar helper and picks the action by the id fixed at construction:
 * finishing the host activity, starting a purchase, leaving a chat, or driving the mail screen's
 * send and photo dialogs. host.activity must be an AppCompatActivity for every id, since each
 * branch casts it before any type check.
 */
package dallaren.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActionBarHelper;
import jp.veltador.dallaren.FortuneTellingHistoryProcessActivity;
import jp.veltador.dallaren.DallaRenBaseActivity;
import jp.veltador.dallaren.MailEditActivity;
import jp.veltador.dallaren.MailEditClickListener;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.User;
import app.net.stream.AbstractStream;

public final class ClickActionListener implements View.OnClickListener {
    public final int actionId;

    public final ActionBarHelper host;

    public ClickActionListener(ActionBarHelper actionBarHelper, int i) {
        this.actionId = i;
        this.host = actionBarHelper;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity hostActivity;
        // Ids 1, 4, 7 and any unlisted id all start a purchase, and only when the host is an
        // DallaRenBaseActivity. Any other activity type ignores the click.
        switch (this.actionId) {
            case 0:
                ((AppCompatActivity) this.host.activity).finish();
                return;
            case 1:
                hostActivity = (AppCompatActivity) this.host.activity;
                if (hostActivity instanceof DallaRenBaseActivity) {
                    ((DallaRenBaseActivity) hostActivity).startPurchase();
                    return;
                }
                return;
            case 2:
                hostActivity = (AppCompatActivity) this.host.activity;
                // Only this activity type offers the leave-chat dialog; on other activities id 2
                // does nothing.
                if (hostActivity instanceof FortuneTellingHistoryProcessActivity) {
                    ((FortuneTellingHistoryProcessActivity) hostActivity).showLeaveChatDialog();
                    return;
                }
                return;
            case 3:
                // The analytics event is logged before finishing, so it is recorded even as the
                // activity closes.
                AbstractStream.trackAnalyticsEvent("鑑定後のオススメ占い師画面を閉じる（【画面】鑑定後のオススメ鑑定師画面）");
                ((AppCompatActivity) this.host.activity).finish();
                return;
            case 4:
                hostActivity = (AppCompatActivity) this.host.activity;
                if (hostActivity instanceof DallaRenBaseActivity) {
                    ((DallaRenBaseActivity) hostActivity).startPurchase();
                    return;
                }
                return;
            case 5:
                hostActivity = (AppCompatActivity) this.host.activity;
                // Id 5 acts only on the mail edit screen.
                if (hostActivity instanceof MailEditActivity) {
                    MailEditActivity mailEditActivity = (MailEditActivity) hostActivity;
                    // The send checks run in order. With no teller loaded yet, the tap only starts
                    // loading one, and an empty message shows an error instead of sending.
                    if (mailEditActivity.teller == null) {
                        mailEditActivity.loadTeller(mailEditActivity.tellerId);
                    } else if (mailEditActivity.messageInput.getText().toString().length() == 0) {
                        mailEditActivity.showErrorDialog("相談内容を入力してください。");
                    } else {
                        // A logged-in user must exist here, because its balance is read without a
                        // check.
                        User loggedInUser = IxrerexApp.getLoggedInUser();
                        // the user must hold enough points for the teller's mail reading
                        boolean z = mailEditActivity.teller.hasNewTellerRequiredPoint() ? loggedInUser.getPointBalance() >= mailEditActivity.teller.getNewTellerRequiredPoint().getAmountMail() : loggedInUser.getPointBalance() >= mailEditActivity.teller.getTellerRequiredPoint().getAmountMail();
                        if (z) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mailEditActivity);
                            builder.setTitle("メールを送信します");
                            builder.setMessage("24時間以内に返信が届きます。\nこの内容で送信してもよろしいですか？");
                            // Confirming hands off to MailEditClickListener mode 6. The analytics
                            // event below is logged when the dialog is shown, not when it is
                            // confirmed.
                            builder.setPositiveButton("はい", new MailEditClickListener(mailEditActivity, 6));
                            builder.setNegativeButton("いいえ", null);
                            builder.create().show();
                            AbstractStream.trackAnalyticsEvent("送信(【画面】メール鑑定)");
                        } else {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(mailEditActivity);
                            builder2.setMessage("ポイントが足りません。\nメール鑑定を依頼するにはポイントを購入してください。");
                            // Mode 4 handles OK on the shortfall dialog, and this path returns
                            // without logging.
                            builder2.setPositiveButton("OK", new MailEditClickListener(mailEditActivity, 4));
                            builder2.show();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 6:
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.host.activity;
                if (appCompatActivity instanceof MailEditActivity) {
                    // The listener receives the tapped item's index, so the order of camera,
                    // library and cancel must match what mode 5 expects.
                    MailEditClickListener mailEditClickListener = new MailEditClickListener((MailEditActivity) appCompatActivity, 5);
                    new androidx.appcompat.app.AlertDialog.Builder(appCompatActivity).setItems(new String[]{"写真を撮影する", "ライブラリから選択", "キャンセル"}, mailEditClickListener).show();
                    return;
                }
                return;
            case 7:
                hostActivity = (AppCompatActivity) this.host.activity;
                if (hostActivity instanceof DallaRenBaseActivity) {
                    ((DallaRenBaseActivity) hostActivity).startPurchase();
                    return;
                }
                return;
            default:
                hostActivity = (AppCompatActivity) this.host.activity;
                if (hostActivity instanceof DallaRenBaseActivity) {
                    ((DallaRenBaseActivity) hostActivity).startPurchase();
                    return;
                }
                return;
        }
    }
}
