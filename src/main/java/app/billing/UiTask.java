package app.billing;

import android.app.Activity;
import android.widget.Toast;

import app.core.StatusLine;
import app.dialog.AlertDialogFragment;

/**
 * Billing steps that must run on the UI thread. Mode 0 closes the purchase progress dialog once a
 * purchase is consumed; mode 2 closes an ad's dialog fragment; mode 3 tells the user that the
 * purchases left over from an earlier run were recovered.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int mode;

    public UiTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                new ProgressDialogTask((InAppPurchaseManager) ((StatusLine) ((UserPrefs) target).source).payload, 0).run();
                return;
            case 2:
                ((AlertDialogFragment) target).dismissAllowingStateLoss();
                return;
            default:
                Toast.makeText((Activity) target, "購入の復元が完了しました", Toast.LENGTH_SHORT).show();
        }
    }
}
