/*
 * Finishes SplashScreenActivity when a dialog is dismissed, but only for kind 0. Other kinds leave
 * the activity open.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

public final class SplashScreenDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final SplashScreenActivity activity;

    public SplashScreenDismissListener(SplashScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                // Falls through into the empty default, which does nothing, so no break is needed.
                this.activity.finish();
            default:
        }
    }
}
