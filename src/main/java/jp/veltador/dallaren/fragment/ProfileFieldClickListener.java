/*
 * Routes taps on UserBasicInfoFragment's profile fields by the action value set in the
 * constructor: 0 birthday, 1 birth time, 2 gender, 3 blood type, 4 prefecture, 5 marital status,
 * and any other value the save button. Each field case does nothing unless the fragment is
 * editable. Cases 1 to 5 disable the tapped view and open a picker preselected from the current
 * label, passing ProfileFieldCallbacks and other listeners to receive the choice. The save branch
 * checks the two name inputs, copies the user's fields into the cache map and hands it to the
 * host's KarteController.
 */
package jp.veltador.dallaren.fragment;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.ads.DialogClickListener2;
import app.billing.KarteController;
import app.billing.KartePagerAdapter;
import app.dialog.AlertDialogHandle;
import app.dialog.TimePickerDialog;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.KarteActivity;
import jp.veltador.dallaren.KarteSubHierarchyActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.User;

public final class ProfileFieldClickListener implements View.OnClickListener {

    public final int action;

    public final UserBasicInfoFragment fragment;

    public ProfileFieldClickListener(UserBasicInfoFragment userBasicInfoFragment, int action) {
        this.action = action;
        this.fragment = userBasicInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserBasicInfoFragment userBasicInfoFragment = this.fragment;
        int hour = 0;
        switch (this.action) {
            case 0:
                if (userBasicInfoFragment.isEditable) {
                    // A birthday of 0 counts as unset, so the date picker opens directly.
                    // Otherwise a two-item list is shown, handled by DialogClickListener2 with
                    // code 13.
                    if (userBasicInfoFragment.user.getBirthday() == 0) {
                        userBasicInfoFragment.showDatePicker();
                        return;
                    } else {
                        new AlertDialog.Builder(userBasicInfoFragment.getActivity()).setTitle("生年月日の編集").setItems(new String[]{"編集", "削除"}, new DialogClickListener2(userBasicInfoFragment, 13)).show();
                        return;
                    }
                }
                return;
            case 1:
                if (userBasicInfoFragment.isEditable) {
                    userBasicInfoFragment.birthTimeView.setEnabled(false);
                    Calendar.getInstance();
                    // A fresh Calendar is stored on the fragment. ProfileFieldCallbacks.onSelected
                    // later sets its hour and minute to format the label.
                    userBasicInfoFragment.calendar = Calendar.getInstance();
                    int minute = 0;
                    // Both Long.MIN_VALUE and -1 mean no stored birth time, which leaves the
                    // picker at 00:00.
                    if (userBasicInfoFragment.birthTimeMillis != Long.MIN_VALUE && userBasicInfoFragment.birthTimeMillis != -1) {
                        hour = com.google.android.gms.internal.measurement.m3_2.f(userBasicInfoFragment.birthTimeMillis);
                        minute = com.google.android.gms.internal.measurement.m3_2.g(userBasicInfoFragment.birthTimeMillis);
                    }
                    // onSelected does not read the action value, so the 1 here picks no branch for
                    // the time result.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(userBasicInfoFragment.getActivity(), new ProfileFieldCallbacks(userBasicInfoFragment, 1), hour, minute);
                    timePickerDialog.setCustomTitle(LayoutInflater.from(userBasicInfoFragment.getActivity()).inflate(R.layout.header_edit_dialog, (ViewGroup) null));
                    timePickerDialog.setOnShowListener(new PickerDialogShowListener(userBasicInfoFragment, timePickerDialog, 1));
                    timePickerDialog.show();
                    return;
                }
                return;
            case 2:
                if (userBasicInfoFragment.isEditable) {
                    userBasicInfoFragment.genderView.setEnabled(false);
                    String[] genders = userBasicInfoFragment.getActivity().getResources().getStringArray(R.array.gender);
                    // The dialog preselects the current label's position in the gender array, or
                    // index 1 when the label is not in it.
                    AlertDialogHandle genderDialog = new AlertDialogHandle(userBasicInfoFragment.getActivity(), "性別", genders, Arrays.asList(genders).contains(userBasicInfoFragment.genderView.getText().toString()) ? Arrays.asList(genders).indexOf(userBasicInfoFragment.genderView.getText().toString()) : 1, new ChoiceDialogListener(userBasicInfoFragment, 1), new ProfileFieldCallbacks(userBasicInfoFragment, 1));
                    genderDialog.show();
                    return;
                }
                return;
            case 3:
                if (userBasicInfoFragment.isEditable) {
                    userBasicInfoFragment.bloodTypeView.setEnabled(false);
                    // Position i holds the name of BloodTypeEnum.valueOf(i), so the index picked
                    // in the dialog matches the code that setBloodType receives.
                    String[] bloodTypes = {User.BloodTypeEnum.valueOf(0).getName(), User.BloodTypeEnum.valueOf(1).getName(), User.BloodTypeEnum.valueOf(2).getName(), User.BloodTypeEnum.valueOf(3).getName()};
                    // ProfileFieldCallbacks with action 2 goes to the blood-type branch of
                    // onResult. It takes the same argument position as the action-0 instance in
                    // the marital-status dialog.
                    AlertDialogHandle bloodTypeDialog = new AlertDialogHandle(userBasicInfoFragment.getActivity(), "血液型", bloodTypes, Arrays.asList(bloodTypes).contains(userBasicInfoFragment.bloodTypeView.getText().toString()) ? Arrays.asList(bloodTypes).indexOf(userBasicInfoFragment.bloodTypeView.getText().toString()) : 0, new ProfileFieldCallbacks(userBasicInfoFragment, 2), new BloodTypeDialogCallback(userBasicInfoFragment));
                    bloodTypeDialog.show();
                    return;
                }
                return;
            case 4:
                if (userBasicInfoFragment.isEditable) {
                    userBasicInfoFragment.prefectureView.setEnabled(false);
                    String[] locations = userBasicInfoFragment.getActivity().getResources().getStringArray(R.array.location);
                    // The ProfileFieldCallbacks passed last has action 2. Its onDialogShow branch
                    // re-enables prefectureView and relabels button -2.
                    AlertDialogHandle locationDialog = new AlertDialogHandle(userBasicInfoFragment.getActivity(), "出生地", locations, Arrays.asList(locations).contains(userBasicInfoFragment.prefectureView.getText().toString()) ? Arrays.asList(locations).indexOf(userBasicInfoFragment.prefectureView.getText().toString()) : 0, new ChoiceDialogListener(userBasicInfoFragment, 2), new ProfileFieldCallbacks(userBasicInfoFragment, 2));
                    locationDialog.show();
                    return;
                }
                return;
            case 5:
                if (userBasicInfoFragment.isEditable) {
                    userBasicInfoFragment.maritalStatusView.setEnabled(false);
                    String[] maritalStatuses = {"独身", "既婚"};
                    // Action 0 goes to the marital-status branch of
                    // ProfileFieldCallbacks.onResult.
                    AlertDialogHandle maritalStatusDialog = new AlertDialogHandle(userBasicInfoFragment.getActivity(), "婚姻状態", maritalStatuses, Arrays.asList(maritalStatuses).contains(userBasicInfoFragment.maritalStatusView.getText().toString()) ? Arrays.asList(maritalStatuses).indexOf(userBasicInfoFragment.maritalStatusView.getText().toString()) : 0, new ProfileFieldCallbacks(userBasicInfoFragment, 0), new ChoiceDialogListener(userBasicInfoFragment, 0));
                    maritalStatusDialog.show();
                    return;
                }
                return;
            default:
                userBasicInfoFragment.getClass();
                // Both analytics events are sent before the checks, so a rejected save is still
                // counted.
                AbstractStream.trackAnalyticsEvent("保存(【画面】カルテ)");
                AbstractStream.trackAnalyticsEvent("保存(【画面】カルテ_基本情報)");
                // The pattern matches any character that is not a letter, mark, number,
                // punctuation, separator, format or surrogate character, or whitespace. A name
                // holding '+' or '©' fails, and an empty name skips the check.
                if (userBasicInfoFragment.userNameEdit.getText().toString().length() != 0 && Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]").matcher(userBasicInfoFragment.userNameEdit.getText().toString()).find()) {
                    userBasicInfoFragment.showInputError();
                    userBasicInfoFragment.userNameEdit.requestFocus();
                    EditText userNameEdit = userBasicInfoFragment.userNameEdit;
                    // Focus moves to the failing field with the cursor placed at the end of its
                    // text.
                    userNameEdit.setSelection(userNameEdit.getText().toString().length());
                    return;
                } else {
                    // The second name field is checked only after the first one passes.
                    if (userBasicInfoFragment.firstNameEdit.getText().toString().length() != 0 && Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]").matcher(userBasicInfoFragment.firstNameEdit.getText().toString()).find()) {
                        userBasicInfoFragment.showInputError();
                        userBasicInfoFragment.firstNameEdit.requestFocus();
                        EditText firstNameEdit = userBasicInfoFragment.firstNameEdit;
                        firstNameEdit.setSelection(firstNameEdit.getText().toString().length());
                        return;
                    }
                    // The controller comes from whichever of the two activity types hosts the
                    // fragment. Any other host gives null, and the save stops after the checks.
                    KarteController karteController = userBasicInfoFragment.getActivity() instanceof KarteActivity ? ((KarteActivity) userBasicInfoFragment.getActivity()).karteController : userBasicInfoFragment.getActivity() instanceof KarteSubHierarchyActivity ? ((KarteSubHierarchyActivity) userBasicInfoFragment.getActivity()).presenter : null;
                    if (karteController != null) {
                        // The fragment's cache map is reused and overwritten on each save. Values
                        // go in as strings under fixed integer keys, with numeric fields converted
                        // by String.valueOf.
                        HashMap hashMap = userBasicInfoFragment.cache;
                        User user = userBasicInfoFragment.user;
                        hashMap.put(0, user.getName2());
                        hashMap.put(8, user.getFirstName());
                        hashMap.put(9, user.getKanaName());
                        hashMap.put(10, user.getKanaFirstName());
                        hashMap.put(1, String.valueOf(user.getBirthday()));
                        hashMap.put(2, user.getGender());
                        hashMap.put(5, String.valueOf(user.getBloodType()));
                        // An unset birth time, Long.MIN_VALUE, is stored as null rather than as
                        // its digits.
                        hashMap.put(4, user.getBirthtime() != Long.MIN_VALUE ? String.valueOf(user.getBirthtime()) : null);
                        hashMap.put(3, String.valueOf(user.getPrefecture()));
                        hashMap.put(6, user.getMaritalStatus());
                        KartePagerAdapter kartePagerAdapter = karteController.pagerAdapter;
                        ArrayList items = kartePagerAdapter.items;
                        // When the pager has items, the adapter's current index is passed. A null
                        // or empty list sends -1.
                        if (items != null && !items.isEmpty()) {
                            karteController.updateProfile(userBasicInfoFragment.index, hashMap, kartePagerAdapter.currentIndex);
                        } else {
                            karteController.updateProfile(userBasicInfoFragment.index, hashMap, -1);
                        }
                        // The other pages are saved only when this fragment's index is the pager's
                        // current page, checked separately for each host activity type.
                        if ((userBasicInfoFragment.getActivity() instanceof KarteActivity) && ((KarteActivity) userBasicInfoFragment.getActivity()).karteController.getPager().getCurrentItem() == userBasicInfoFragment.index) {
                            ((KarteActivity) userBasicInfoFragment.getActivity()).saveOtherFragments();
                            return;
                        } else {
                            if ((userBasicInfoFragment.getActivity() instanceof KarteSubHierarchyActivity) && ((KarteSubHierarchyActivity) userBasicInfoFragment.getActivity()).presenter.getPager().getCurrentItem() == userBasicInfoFragment.index) {
                                ((KarteSubHierarchyActivity) userBasicInfoFragment.getActivity()).saveOtherFragments();
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
        }
    }
}
