/*
 * Dialog-show hook for the blood type picker in UserBasicInfoFragment. When the dialog appears, it
 * re-enables the fragment's blood type view. It also turns the negative button into a reset
 * button, labelled with the name of the Unknown blood type. Clicks on that button go to a
 * BloodTypeResetListener built from this callback and the dialog.
 */
package jp.veltador.dallaren.fragment;

import android.content.DialogInterface;

import app.dialog.AlertDialogHandle;
import app.dialog.DialogButtonCallback;
import jp.veltador.dallaren.couchdb.model.User;

public final class BloodTypeDialogCallback
implements DialogButtonCallback {
    public final UserBasicInfoFragment parentFragment;
    public BloodTypeDialogCallback(UserBasicInfoFragment parentFragment) {
        this.parentFragment = parentFragment;
    }
    @Override
    public void onDialogShow(AlertDialogHandle dialog) {
        parentFragment.bloodTypeView.setEnabled(true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(
                User.BloodTypeEnum.valueOf(User.BloodTypeEnum.Unknown.getIndex()).getName());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                new BloodTypeResetListener(this, dialog));
    }
}
