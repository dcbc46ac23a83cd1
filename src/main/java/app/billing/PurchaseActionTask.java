/*
 * Runs one of five actions chosen by the code, each casting target to a different type: code 0
 * shows the purchase-success toast, 1 ends a failed recovery, 2 removes an AlertDialogFragment, 3
 * shows an update notice, and any other code sends target as an analytics event name.
 */
package app.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import app.core.StatusLine;
import app.dialog.AlertDialogFragment;
import app.logging.Logger2;
import app.net.stream.AbstractStream;

import jp.veltador.dallaren.R;

public final class PurchaseActionTask implements Runnable {
    public final int action; public final Object target;

    public PurchaseActionTask(Object info, int actionCode) {
        this.action = actionCode; this.target = info;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                final InAppPurchaseManager manager = ((InAppPurchaseManager)((StatusLine)((UserPrefs)this.target).source).payload);
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(manager.activity, R.string.purchase_point_success, 1).show();
                break;
            case 1:
                final BillingCallback callback = (BillingCallback)this.target;
                // Clears the manager's purchasing flag, then pauses consumeCallback only when one
                // is registered.
                callback.manager.purchasing = false;
                InAppPurchaseManager.postBillingStart(callback.manager);
                if (callback.manager.consumeCallback != null) {
                    Logger2.getInstance().log("Recovery finished with failure");
                    callback.manager.consumeCallback.pause();
                    break;
                }
                break;
            case 2:
                final AlertDialogFragment dialogFragment = (AlertDialogFragment)this.target;
                if (dialogFragment.isAdded()) {
                    final Activity activity = dialogFragment.getActivity();
                    if (!activity.isFinishing()) {
                        // A resumed fragment is dismissed normally; otherwise it is removed with
                        // commitAllowingStateLoss, which does not throw when the activity's state
                        // has already been saved. Nothing happens once the fragment is detached or
                        // the activity is finishing.
                        if (dialogFragment.isResumed()) {
                            dialogFragment.dismiss();
                            break;
                        }
                        activity.getFragmentManager().beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
                        break;
                    }
                    break;
                }
                break;
            case 3:
                // The close button has no listener, so pressing it only closes the dialog.
                new AlertDialog.Builder((Activity)this.target).setTitle("更新しました").setMessage("もし反映されていない場合は、お手数ですがお問い合わせよりご連絡ください").setNegativeButton("閉じる", null).show();
                break;
            default:
                AbstractStream.trackAnalyticsEvent((String)this.target);
                break;
        }
    }
}
