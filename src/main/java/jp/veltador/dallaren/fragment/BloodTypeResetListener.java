/*
 * Clears the blood type chosen in the parent user-info fragment: a click closes the dialog, shows
 * the Unknown type's name in black text, stores the Unknown index on the user, and then decides
 * again whether saving is allowed.
 */
package jp.veltador.dallaren.fragment;

import android.view.View;

import app.dialog.AlertDialogHandle;
import app.dialog.DialogButtonCallback;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.User;

public final class BloodTypeResetListener implements View.OnClickListener {

    public final BloodTypeDialogCallback fragment;
    public final AlertDialogHandle dialog;

    public BloodTypeResetListener(BloodTypeDialogCallback dlg, AlertDialogHandle dlg2) {
        this.fragment = dlg;
        this.dialog = dlg2;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.parentFragment.bloodTypeView.setText(User.BloodTypeEnum.valueOf(User.BloodTypeEnum.Unknown.getIndex()).getName());
        fragment.parentFragment.bloodTypeView.setTextColor(fragment.parentFragment.getResources().getColor(R.color.text_black));
        fragment.parentFragment.user.setBloodType(User.BloodTypeEnum.Unknown.getIndex());

        // Clearing the blood type can leave required info incomplete, and then saving is disabled;
        // otherwise the fragment recomputes its own save state.
        if (UserBasicInfoFragment.isRequiredInfoMissing(fragment.parentFragment, fragment.parentFragment.user)) {
            fragment.parentFragment.disableSaveButton();
        } else {
            UserBasicInfoFragment.updateSaveState(fragment.parentFragment);
        }
    }
}
