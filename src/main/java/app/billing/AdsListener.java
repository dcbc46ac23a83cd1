/*
 * Receives ad lifecycle events from the maio SDK and ties them to the shared AdManager. A failure
 * shows a toast and hands the host dialog to finishLater, an ad that finished and then closed
 * starts a server request, and SDK initialization starts the first load. The AdHost reached
 * through owner.prefs.source carries the completed flag from onFinishedAd to onClosedAd, so those
 * two callbacks must arrive in that order.
 */
package app.billing;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.internal.ads.b7_2;

import jp.veltador.dallaren.IxrerexApp;
import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAdsListener;

import app.api.ApiTask;
import app.dialog.AlertDialogFragment;
import app.receiver.AdHost;
import app.request.PurchaseRequest;

public final class AdsListener extends MaioAdsListener {
    public final AdManager owner;

    public AdsListener(AdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void onFailed(FailNotificationReason failNotificationReason, String str) {
        failNotificationReason.toString();
        // Each reason maps to a fixed message that replaces the incoming str; NETWORK_NOT_READY
        // and NETWORK share one message, and any other reason gets the fallback.
        switch (failNotificationReason) {
            case VIDEO:
                str = "動画再生エラーが発生しました";
                break;
            case AD_STOCK_OUT:
                str = "広告在庫切れ";
                break;
            case RESPONSE:
                str = "レスポンスエラー";
                break;
            case NETWORK_NOT_READY:
            case NETWORK:
                str = "ネットワークエラー";
                break;
            default:
                str = "不明なエラーが発生しました";
                break;
        }
        Toast.makeText(IxrerexApp.instance.getApplicationContext(), str, 0).show();
        AdManager adManager = this.owner;
        AdHost adHost = adManager.host;
        if (adHost != null) {
            // The host's holder is passed to finishLater, which acts on it after a 500 ms delay.
            AdManager.finishLater((AlertDialogFragment) adHost.holder);
        }
        UserPrefs userPrefs = adManager.prefs;
        if (userPrefs != null) {
            userPrefs.onError();
        }
    }

    @Override
    public final void onOpenAd(String str) {
        UserPrefs userPrefs = this.owner.prefs;
        if (userPrefs != null) {
            AdManager.finishLater((AlertDialogFragment) ((AdHost) userPrefs.source).holder);
        }
    }

    @Override
    public final void onStartedAd(String str) {
    }

    @Override
    public final void onFinishedAd(int i, boolean z, int i1, String str) {
        // The flag is inverted: a false z marks the ad as completed, and that value is what
        // onClosedAd checks.
        boolean completed = !z;
        UserPrefs userPrefs = this.owner.prefs;
        if (userPrefs != null) {
            ((AdHost) userPrefs.source).completed = completed;
        }
    }

    @Override
    public final void onClosedAd(String str) {
        UserPrefs userPrefs = this.owner.prefs;
        if (userPrefs != null && ((AdHost) userPrefs.source).completed) {
            Activity activity = (Activity) ((AdHost) userPrefs.source).activity;
            // Only a completed view reaches this request, whose result goes to b7_2 bound to the
            // host activity.
            ApiTask apiTask = new ApiTask(new PurchaseRequest(28), new b7_2(activity, 1), activity, true);
            apiTask.execute(new Void[0]);
        }
    }

    @Override
    public final void onClickedAd(String str) {
    }

    @Override
    public final void onChangedCanShow(String str, boolean z) {
        String str2;
        if (z) {
            str2 = "true";
        } else {
            str2 = "false";
        }
        String.format("newValue:%s", new Object[]{str2});
    }

    @Override
    public final void onInitialized() {
        AdManager adManager = this.owner;
        // If a host is attached when initialization finishes, it starts loading here; with no
        // host, only the flag records readiness.
        adManager.initialized = true;
        AdHost adHost = adManager.host;
        if (adHost != null) {
            adHost.loadAd();
        }
    }
}
