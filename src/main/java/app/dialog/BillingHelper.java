package app.dialog;

import android.view.View;

/**
 * The two buttons of the profile confirmation dialog. Mode 0 closes it so that the user edits
 * again; mode 2 closes it and hands the click to the dialog's edit listener; modes 1 and 3 close
 * it and hand the click to the listener that saves.
 */
public final class BillingHelper implements View.OnClickListener {
    public final UserProfileDialog dialog;
    public final int mode;

    public BillingHelper(UserProfileDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        switch (mode) {
            case 0:
                return;
            case 2:
                dialog.editListener.onClick(view);
                return;
            default:
                dialog.clickListener.onClick(view);
        }
    }
}
