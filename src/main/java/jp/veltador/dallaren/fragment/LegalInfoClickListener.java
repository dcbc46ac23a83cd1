package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import jp.veltador.dallaren.SettlementPolicyActivity;
import jp.veltador.dallaren.SpecifiedCommercialTransactionsLawActivity;

/**
 * Links under the point purchase list. Mode 0 opens the notice required by the act on specified
 * commercial transactions, any other mode the settlement policy. task.target must be the
 * PointPurchaseFragment whose view holds the links.
 */
public final class LegalInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final ViewUpdateTask task;

    public LegalInfoClickListener(ViewUpdateTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = ((PointPurchaseFragment) task.target).getActivity();
        if (activity == null) {
            return;
        }
        Class<?> page = mode == 0 ? SpecifiedCommercialTransactionsLawActivity.class : SettlementPolicyActivity.class;
        activity.startActivity(new Intent(activity, page));
    }
}
