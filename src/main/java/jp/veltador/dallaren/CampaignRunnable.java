/*
 * Runnable whose integer mode picks one of two actions on a CampaignActivity. Mode 1 announces a
 * successful point purchase with a modal dialog and records the purchase side effects. Every other
 * mode, 0 included, just makes the activity's dialog cancelable again.
 */
package jp.veltador.dallaren;

import app.billing.UserPrefs;
import app.net.stream.AbstractStream;

public final class CampaignRunnable implements Runnable {

    public final int mode;
    public final CampaignActivity activity;

    public CampaignRunnable(CampaignActivity activity, int position) {
        this.mode = position;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.dialog.setCancelableState(true);
                break;
            case 1:
                // Skips the dialog and the preference and unlock steps together when the activity
                // is finishing, so none of them run for a closing screen.
                if (!activity.isFinishing()) {
                    android.app.AlertDialog rechargePointDialog = new android.app.AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.purchase_point_success))
                            .setPositiveButton(activity.getString(R.string.OK), new DialogClickListener(this, 0)).create();
                    rechargePointDialog.setCanceledOnTouchOutside(false);
                    rechargePointDialog.setCancelable(false);
                    rechargePointDialog.show();
                    UserPrefs prefs = new UserPrefs(IxrerexApp.instance);
                    prefs.setShowChancePrice(true);
                    AbstractStream.unlockProduct();
                }
                break;
            default:
                activity.dialog.setCancelableState(true);
                break;
        }
    }
}
