/*
 * Handles a choice dialog on the user basic-info form, where choiceIndex picks which field a
 * chosen entry fills. When the dialog is shown, it re-enables the marital status view and relabels
 * button -2 with a tap listener bound to this callback and the dialog handle. When a value is
 * chosen, onResult writes the label into the matching view and stores the mapped value on the
 * owner's user. It then disables saving if required info is still missing, or otherwise lets the
 * owner update its save state.
 */
package jp.veltador.dallaren.fragment;

import app.dialog.AlertDialogHandle;
import app.dialog.DialogButtonCallback;
import app.dialog.ValueCallback2;
import app.ui.tap.TapActionListener;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.User;

public final class ChoiceDialogListener implements DialogButtonCallback, ValueCallback2 {
    public final int choiceIndex;
    public final UserBasicInfoFragment owner;

    public ChoiceDialogListener(UserBasicInfoFragment owner, int choiceIndex) {
        this.choiceIndex = choiceIndex;
        this.owner = owner;
    }

    @Override
    public final void onDialogShow(AlertDialogHandle alertDialogHandle) {
        owner.maritalStatusView.setEnabled(true);
        // Button -2 is fetched twice: once to replace its label and once to replace its click
        // handling with a TapActionListener tied to this object and the same dialog handle.
        alertDialogHandle.getButton(-2).setText("未回答");
        alertDialogHandle.getButton(-2).setOnClickListener(new TapActionListener(16, this, alertDialogHandle));
    }

    @Override
    public final void onResult(int id, String value) {
        User user;
        boolean missingRequiredInfo;
        String gender;
        switch (choiceIndex) {
            // Any choiceIndex other than 1 is treated as the prefecture picker. The stored
            // prefecture is the list position plus one, so id 0 is saved as 1 and id 46 as 47.
            default:
                owner.prefectureView.setText(value);
                owner.prefectureView.setTextColor(owner.getResources().getColor(R.color.text_black));
                user = owner.user;
                user.setPrefecture(id + 1);
                // The required-info check runs after the user has been updated, so it already sees
                // the new prefecture.
                missingRequiredInfo = UserBasicInfoFragment.isRequiredInfoMissing(owner, user);
                if (missingRequiredInfo) {
                    owner.disableSaveButton();
                } else {
                    UserBasicInfoFragment.updateSaveState(owner);
                }
                break;
            case 1:
                owner.genderView.setText(value);
                owner.genderView.setTextColor(owner.getResources().getColor(R.color.text_black));
                // Position 0 maps to male and 1 to female. Every other position, including an
                // unexpected one, maps to other.
                if (id == 0) {
                    gender = "male";
                } else if (id == 1) {
                    gender = "female";
                } else {
                    gender = "other";
                }

                user = owner.user;
                user.setGender(gender);
                missingRequiredInfo = UserBasicInfoFragment.isRequiredInfoMissing(owner, user);
                if (missingRequiredInfo) {
                    owner.disableSaveButton();
                } else {
                    UserBasicInfoFragment.updateSaveState(owner);
                }
        }
    }
}
