/*
 * On a click on the teller detail screen, shows a bonus dialog only when the teller id is positive
 * and the app module reports the 500-point bonus as received.
 */
package jp.veltador.dallaren;

import android.view.View;

import app.dialog.BonusDialog;
import app.billing.UserPrefs;

/**
 * 占い師詳細のボタンのクリックリスナ。
 * teller_id が有効で条件を満たす場合のみダイアログを表示。
 */
public final class PaidFeatureClickListener implements View.OnClickListener {
    public final FortuneTellerDetailActivity activity;
    public final long tellerId;

    public PaidFeatureClickListener(FortuneTellerDetailActivity activity, long tellerId) {
        this.activity = activity;
        this.tellerId = tellerId;
    }

    @Override
    public void onClick(View v) {
        FortuneTellerDetailActivity act = activity;
        UserPrefs userPrefs = IxrerexApp.instance.appModule;
        boolean showBanner = tellerId > 0 && userPrefs.isBonusPoint500Received();
        if (showBanner) {
            // The dialog is created once and cached on the activity, so later clicks reuse it.
            if (act.bonusBannerDialog == null) {
                act.bonusBannerDialog = new BonusDialog(act, new FortuneTellerDetailClickListener2(act, 5));
            }
            // Showing is skipped once the activity is finishing or destroyed, since its window can
            // no longer host a dialog.
            if (!act.isFinishing() && !act.isDestroyed()) {
                act.bonusBannerDialog.show();
            }
        }
    }
}
