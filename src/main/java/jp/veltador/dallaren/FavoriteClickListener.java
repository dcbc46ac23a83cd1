/*
 * Toggles a teller's favourite state from the detail screen. It logs an analytics event, starts an
 * asynchronous remove or add request for favoriteId and updates the icons at once, without waiting
 * for the reply. Adding also plays an animation. While the OFF_NOTIFICATION_CHECK_ON_FAVORITE_BTN
 * preference is false, adding either shows a notification confirm dialog or, if notifications are
 * already on, runs a PurchaseRequest(29).
 */
package jp.veltador.dallaren;

import android.content.SharedPreferences;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import app.api.AsyncLoader;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.e_2;
import app.dialog.ConfirmDialog;
import app.dialog.PhoneChatAction;
import app.request.PurchaseRequest;
import app.net.stream.AbstractStream;

public final class FavoriteClickListener implements View.OnClickListener {

    public final FortuneTellerDetailActivity activity;

    /**
     * Both the remove and the add request use it; the two differ only in e_2's second argument and
     * in the callback kind, 0 for remove and 1 for add.
     */
    public final long favoriteId;

    public FavoriteClickListener(FortuneTellerDetailActivity activity, long favoriteId) {
        this.activity = activity;
        this.favoriteId = favoriteId;
    }

    @Override
    public void onClick(View v) {
        // アクセス解析
        AbstractStream.trackAnalyticsEvent("お気に入り(【画面】占い師詳細)");

    	final FortuneTellerDetailActivity activity = this.activity;
        // お気に入り解除
    	if (activity.isFavorite) {
    		// The branch depends on isFavorite at tap time, and this method does not change that
    		// value. The button is disabled in both branches, so further taps fire no click until
    		// it is enabled again elsewhere.
    		DetailActivityCallback callback = new DetailActivityCallback(this, 0);
    		AsyncLoader task = new AsyncLoader(new e_2(favoriteId, 18), callback, activity, false);
    		task.execute();
    		activity.showFavoriteOffIcon();
    		activity.favoriteButton.setEnabled(false);
    	}
        // お気に入り登録
    	else {
    		DetailActivityCallback callback = new DetailActivityCallback(this, 1);
    		AsyncLoader task = new AsyncLoader(new e_2(favoriteId, 13), callback, activity, false);
    		task.execute();
    		activity.favoriteButton.setEnabled(false);
    		// Both static icons are hidden so that only the animation shows, and
    		// LottieAnimatorListener kind 0 is attached to it.
    		activity.favoriteOffIcon.setVisibility(View.GONE);
    		activity.favoriteOnIcon.setVisibility(View.GONE);

    		// アニメーション表示
    		LottieAnimationView favoriteAnim = activity.findViewById(R.id.favoriteAnim);
    		favoriteAnim.setVisibility(View.VISIBLE);
    		LottieAnimationView favoriteAnim2Button = (LottieAnimationView)favoriteAnim;
    		favoriteAnim2Button.c();
    		LottieAnimatorListener listener = new LottieAnimatorListener(this, favoriteAnim2Button, 0);
    		favoriteAnim2Button.g.c.a(listener);
    		FortuneTellerDetailCallback pushCallback = new FortuneTellerDetailCallback(activity, 3);

    		// プッシュ通知状態確認フラグがオフの場合プッシュ通知許可ダイアログ表示処理分岐
    		if (!((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("OFF_NOTIFICATION_CHECK_ON_FAVORITE_BTN", false)) {
    			// This is reached only while the preference is false, and its default is false, so
    			// the check runs until that key is written. After the dialog is shown, the same
    			// key is passed with true.
    			NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
    			boolean isAllowed = notificationManager.areNotificationsEnabled();
    			if (!isAllowed) {
    				FortuneTellerDetailClickListener2 okListener = new FortuneTellerDetailClickListener2(activity, 6);
    				ConfirmDialog dialog = new ConfirmDialog(activity, okListener, new SimpleActionClickListener(0));
    				dialog.updateStartPoint(PhoneChatAction.FAVORITE_REGISTER_BTN);
    				dialog.show();
    				androidx.media3.common.f_2.o((SharedPreferences) IxrerexApp.instance.appModule.source,
    						"OFF_NOTIFICATION_CHECK_ON_FAVORITE_BTN", true);
    			} else { //通知が許可済の場合はダイアログを出さない
    				// With notifications already on, no dialog appears, and the request reports
    				// through FortuneTellerDetailCallback kind 3.
    				AsyncLoader allowNotificationTask = new AsyncLoader(new PurchaseRequest(29), pushCallback, activity, false);
    				allowNotificationTask.execute();
    			}
    		}
    	}
    }
}
