/*
 * Shows or hides a dialog kept on the owning ApiTask: mode 0 creates and shows it, and any other
 * mode dismisses it.
 */
package app.api;

import android.app.Activity;

public final class DialogRunnable implements Runnable {
    public final int mode;
    public final ApiTask owner;

    public DialogRunnable(final ApiTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.facebookHelper = new com.facebook.login.h_2(owner.context);
                // owner.context must be an Activity; showing is skipped once that activity is
                // finishing.
                if (!((Activity) owner.context).isFinishing()) owner.facebookHelper.show();
                break;
            default:
                // A mode 0 run must have set the helper field first, since it is read here without
                // a null check.
                if (owner.facebookHelper.isShowing()) owner.facebookHelper.dismiss();
                break;
        }
    }
}
