/*
 * Receives two picker results for ProfileEditFragment, a birth time and a blood type. Each result
 * is written to the displayed text and the edited partner info, and the time also goes into the
 * birthday calendar. Saving is then disabled when ProfileEditFragment.hasSameProfile holds for the
 * edited info; otherwise updateSaveButton decides.
 */
package jp.veltador.dallaren.fragment;

import com.google.android.gms.internal.ads.ly;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.dialog.ValueCallback2;
import app.dialog.ValueSelectionListener;

import jp.veltador.dallaren.R;

public final class ScheduleEditListener implements ValueSelectionListener, ValueCallback2 {
    public final ProfileEditFragment owner;

    public ScheduleEditListener(ProfileEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSelected(int hour, int minute) {
        ProfileEditFragment outer = owner;

        outer.birthdayCalendar.set(Calendar.HOUR_OF_DAY, hour);
        outer.birthdayCalendar.set(Calendar.MINUTE, minute);
        // Holds seconds since midnight: 7:30 gives 7*3600 + 30*60 = 27000.
        outer.birthTimeMillis = hour * 60 * 60 + minute * 60;

        // The calendar now holds the picked time, so formatting it gives the HH:mm text, for
        // example 07:30.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        outer.birthTimeView.setText(sdf.format(outer.birthdayCalendar.getTime()));
        ly.q(outer, R.color.text_black, outer.birthTimeView);
        outer.partnerInfo.setBirthtime(outer.birthTimeMillis);
        if (ProfileEditFragment.hasSameProfile(outer, outer.partnerInfo)) {
            outer.disableSaveButton();
        } else {
            ProfileEditFragment.updateSaveButton(outer);
        }
    }

    @Override
    public final void onResult(int result, String bloodTypeStr) {
        ProfileEditFragment outer = owner;

        outer.bloodTypeView.setText(bloodTypeStr);
        ly.q(outer, R.color.text_black, outer.bloodTypeView);
        outer.partnerInfo.setBloodType(result);
        if (ProfileEditFragment.hasSameProfile(outer, outer.partnerInfo)) {
            outer.disableSaveButton();
        } else {
            ProfileEditFragment.updateSaveButton(outer);
        }
    }
}
