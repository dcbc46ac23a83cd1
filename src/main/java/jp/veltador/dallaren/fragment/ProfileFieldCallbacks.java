/*
 * Serves several callbacks for UserBasicInfoFragment, and the action value set in the constructor
 * picks the branch. In onDialogShow, 1 means the gender dialog and any other value the prefecture
 * dialog. In onResult(int, String), 0 means marital status and any other value blood type. The
 * time-picker result and the save completion ignore action. Each field change writes the value to
 * its view and to the fragment's user. It then disables saving while required info is missing, and
 * otherwise calls updateSaveState.
 */
package jp.veltador.dallaren.fragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.api.CompletionCallback;
import app.dialog.AlertDialogHandle;
import app.dialog.DialogButtonCallback;
import app.dialog.ValueCallback2;
import app.dialog.ValueSelectionListener;
import app.net.stream.AbstractStream;
import app.ui.tap.TapActionListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.User;

public final class ProfileFieldCallbacks implements ValueCallback2, ValueSelectionListener, CompletionCallback, DialogButtonCallback {

    public final int action;

    public final UserBasicInfoFragment fragment;

    public ProfileFieldCallbacks(UserBasicInfoFragment userBasicInfoFragment, int action) {
        this.action = action;
        this.fragment = userBasicInfoFragment;
    }

    @Override // app.dialog.DialogButtonCallback
    public final void onDialogShow(AlertDialogHandle alertDialogHandle) {
        int action = this.action;
        UserBasicInfoFragment userBasicInfoFragment = this.fragment;
        switch (action) {
            case 1:
                // Re-enables the gender view that ProfileFieldClickListener disabled before
                // showing the dialog, so the field can be tapped again.
                userBasicInfoFragment.genderView.setEnabled(true);
                return;
            default:
                userBasicInfoFragment.prefectureView.setEnabled(true);
                // The button with id -2 gets a new label and a TapActionListener that carries this
                // callback and the dialog.
                alertDialogHandle.getButton(-2).setText("不明");
                alertDialogHandle.getButton(-2).setOnClickListener(new TapActionListener(17, this, alertDialogHandle));
                return;
        }
    }

    @Override // app.dialog.ValueCallback2
    public final void onResult(int index, String value) {
        int action = this.action;
        UserBasicInfoFragment userBasicInfoFragment = this.fragment;
        switch (action) {
            case 0:
                userBasicInfoFragment.maritalStatusView.setText(value);
                userBasicInfoFragment.maritalStatusView.setTextColor(userBasicInfoFragment.getResources().getColor(R.color.text_black));
                String maritalStatus = com.google.android.gms.internal.measurement.m3_2.t(value);
                User user = userBasicInfoFragment.user;
                user.setMaritalStatus(maritalStatus);
                if (UserBasicInfoFragment.isRequiredInfoMissing(userBasicInfoFragment, user)) {
                    userBasicInfoFragment.disableSaveButton();
                    return;
                } else {
                    UserBasicInfoFragment.updateSaveState(userBasicInfoFragment);
                    return;
                }
            default:
                userBasicInfoFragment.bloodTypeView.setText(value);
                userBasicInfoFragment.bloodTypeView.setTextColor(userBasicInfoFragment.getResources().getColor(R.color.text_black));
                User user2 = userBasicInfoFragment.user;
                // The picked index itself is stored as the blood type. The click listener builds
                // that list from BloodTypeEnum.valueOf(0) through valueOf(3), so position and
                // stored value line up.
                user2.setBloodType(index);
                if (UserBasicInfoFragment.isRequiredInfoMissing(userBasicInfoFragment, user2)) {
                    userBasicInfoFragment.disableSaveButton();
                    return;
                } else {
                    UserBasicInfoFragment.updateSaveState(userBasicInfoFragment);
                    return;
                }
        }
    }

    @Override // app.dialog.ValueSelectionListener
    public final void onSelected(int hourOfDay, int minute) {
        UserBasicInfoFragment userBasicInfoFragment = this.fragment;
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the calendar carries the picked
        // time for the HH:mm label below.
        userBasicInfoFragment.calendar.set(11, hourOfDay);
        userBasicInfoFragment.calendar.set(12, minute);
        // The stored value is seconds past midnight. For example, 14:30 gives 14*3600 + 30*60 =
        // 52200.
        userBasicInfoFragment.birthTimeMillis = (hourOfDay * 60 * 60) + (minute * 60);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        userBasicInfoFragment.birthTimeView.setText(simpleDateFormat.format(userBasicInfoFragment.calendar.getTime()));
        userBasicInfoFragment.birthTimeView.setTextColor(userBasicInfoFragment.getResources().getColor(R.color.text_black));
        long birthTime = userBasicInfoFragment.birthTimeMillis;
        User user = userBasicInfoFragment.user;
        user.setBirthtime(birthTime);
        if (UserBasicInfoFragment.isRequiredInfoMissing(userBasicInfoFragment, user)) {
            userBasicInfoFragment.disableSaveButton();
        } else {
            UserBasicInfoFragment.updateSaveState(userBasicInfoFragment);
        }
    }

    /**
     * Nothing to do when the request ends; on an error the fields keep their contents.
     */
    @Override // app.api.CompletionCallback
    public final void onStart() {
    }

    @Override // app.api.CompletionCallback
    public final void onResult(Object obj) {
        User user = (User) obj;
        UserBasicInfoFragment userBasicInfoFragment = this.fragment;
        // The four name inputs are emptied once the save returns a user, whether or not the
        // activity is still alive.
        userBasicInfoFragment.userNameEdit.setText("");
        userBasicInfoFragment.firstNameEdit.setText("");
        userBasicInfoFragment.kanaNameEdit.setText("");
        userBasicInfoFragment.kanaFirstNameEdit.setText("");
        AbstractStream.setLoginedUser(user);
        // The pager adapter receives the new user even when detached. Only the notify call needs a
        // live activity.
        userBasicInfoFragment.karteInfo.pagerAdapter.user = user;
        if (userBasicInfoFragment.getActivity() == null || userBasicInfoFragment.getActivity().isDestroyed()) {
            return;
        }
        userBasicInfoFragment.karteInfo.pagerAdapter.notifyDataSetChanged();
    }
}
