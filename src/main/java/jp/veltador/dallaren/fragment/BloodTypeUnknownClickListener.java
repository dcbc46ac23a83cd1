/*
 * Handles a tap on the Unknown button of the blood type dialog. It closes the dialog, shows the
 * Unknown name in the owner's blood type view and stores the Unknown index in the edited partner
 * info. It then brings the save button up to date.
 */
package jp.veltador.dallaren.fragment;

import android.view.View;

import app.dialog.AlertDialogHandle;

import com.google.android.gms.internal.ads.ly;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.User;

public final class BloodTypeUnknownClickListener implements View.OnClickListener {
    public final BloodTypeDialogListener dialogListener;
    public final AlertDialogHandle dialog;

    public BloodTypeUnknownClickListener(BloodTypeDialogListener dialogListener, AlertDialogHandle dialog) {
        this.dialogListener = dialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The label and the stored value both come from the Unknown index, so the text on screen
        // and the saved value always agree.
        this.dialogListener.owner.bloodTypeView.setText(User.BloodTypeEnum.valueOf(User.BloodTypeEnum.Unknown.getIndex()).getName());
        ly.q(this.dialogListener.owner, R.color.text_black, this.dialogListener.owner.bloodTypeView);
        this.dialogListener.owner.partnerInfo.setBloodType(User.BloodTypeEnum.Unknown.getIndex());
        // Picking Unknown can bring the edited info back to the saved profile, so the save button
        // is disabled when hasSameProfile reports a match and recomputed otherwise.
        if (ProfileEditFragment.hasSameProfile(this.dialogListener.owner, this.dialogListener.owner.partnerInfo)) {
            this.dialogListener.owner.disableSaveButton();
        } else {
            ProfileEditFragment.updateSaveButton(this.dialogListener.owner);
        }
    }
}
