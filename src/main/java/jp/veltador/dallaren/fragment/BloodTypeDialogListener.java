/*
 * Prepares the blood type dialog each time it is shown, re-enabling the owner's blood type view
 * and relabelling dialog button -2 with the name of the Unknown blood type.
 */
package jp.veltador.dallaren.fragment;

import app.dialog.AlertDialogHandle;
import app.dialog.DialogButtonCallback;

import jp.veltador.dallaren.couchdb.model.User;

public final class BloodTypeDialogListener implements DialogButtonCallback {
    public final ProfileEditFragment owner;

    public BloodTypeDialogListener(ProfileEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogShow(AlertDialogHandle dialog) {
        this.owner.bloodTypeView.setEnabled(true);
        dialog.getButton(-2).setText(User.BloodTypeEnum.valueOf(User.BloodTypeEnum.Unknown.getIndex()).getName());
        // The click handler gets both this listener and the dialog, so it can dismiss the dialog
        // and reach the owner fragment through this listener.
        dialog.getButton(-2).setOnClickListener(new BloodTypeUnknownClickListener(this, dialog));
    }
}
