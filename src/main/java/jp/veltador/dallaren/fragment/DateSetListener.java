/*
 * Copies a date chosen in a DatePickerDialog into one of three screens, shows it as text, and then
 * updates that screen's save or start button. Each branch sets the day, month and year on the
 * screen's Calendar and stores a millisecond value computed by m3_2.d. It then writes the
 * formatted date into the birthday view and pushes the value into a user model, partner info or
 * the app module's tutorial store. The button update comes last, so it sees the new date.
 */
package jp.veltador.dallaren.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.gms.internal.ads.ly;
import com.google.android.gms.internal.measurement.m3_2;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.User;

/**
 * One date-picker callback shared by three screens. A pickerKind of 0 casts target to
 * UserBasicInfoFragment, 1 casts it to ProfileEditFragment, and any other value casts
 * it to SecondTutorialFragment. A target of the wrong type throws ClassCastException.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int pickerKind;
    public final Object target;

    public DateSetListener(Object target, int pickerKind) {
        this.pickerKind = pickerKind;
        this.target = target;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Object target = this.target;
        switch (pickerKind) {
            case 0 -> {
                UserBasicInfoFragment ubif = (UserBasicInfoFragment) target;
                // Calendar field constants 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. DatePicker
                // delivers the month zero-based, so picking March passes month 2 straight through.
                ubif.calendar.set(5, dayOfMonth);
                ubif.calendar.set(2, month);
                ubif.calendar.set(1, year);
                ubif.birthdayMillis = m3_2.d(year, month, dayOfMonth);
                // The pattern gives dot-separated text such as "1990.03.05", taken from the
                // Calendar just updated. The tutorial branch uses slashes instead.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                ubif.birthdayView.setText(simpleDateFormat.format(ubif.calendar.getTime()));
                ubif.birthdayView.setTextColor(ubif.getResources().getColor(R.color.text_black));
                long birthdayMillis = ubif.birthdayMillis;
                User user = ubif.user;
                // The user model gets the birthday before the check, so isRequiredInfoMissing
                // judges the new value. If it reports something missing, saving stays disabled;
                // otherwise updateSaveState decides.
                user.setBirthday(birthdayMillis);
                if (UserBasicInfoFragment.isRequiredInfoMissing(ubif, user)) {
                    ubif.disableSaveButton();
                } else {
                    UserBasicInfoFragment.updateSaveState(ubif);
                }
            }
            case 1 -> {
                ProfileEditFragment upif = (ProfileEditFragment) target;

                upif.birthdayCalendar.set(5, dayOfMonth);
                upif.birthdayCalendar.set(2, month);
                upif.birthdayCalendar.set(1, year);
                upif.birthdayMillis = m3_2.d(year, month, dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                upif.birthdayView.setText(simpleDateFormat.format(upif.birthdayCalendar.getTime()));
                ly.q(upif, R.color.text_black, upif.birthdayView);
                upif.partnerInfo.setBirthday(upif.birthdayMillis);
                // The partner info already holds the new birthday here. When hasSameProfile
                // returns true the save button is disabled; otherwise updateSaveButton sets its
                // state.
                if (ProfileEditFragment.hasSameProfile(upif, upif.partnerInfo)) {
                    upif.disableSaveButton();
                } else {
                    ProfileEditFragment.updateSaveButton(upif);
                }
            }
            default -> {
                SecondTutorialFragment second = (SecondTutorialFragment) target;
                second.calendar.set(5, dayOfMonth);
                second.calendar.set(2, month);
                second.calendar.set(1, year);
                second.timestamp = m3_2.d(year, month, dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                second.birthdayField.setText(simpleDateFormat.format(second.calendar.getTime()));
                // The timestamp is stored as a decimal string under tutorial field 1. In this
                // branch the start button is then enabled with no further check.
                IxrerexApp.instance.appModule.setTutorialField(1, String.valueOf(second.timestamp));
                second.enableStartButton();
            }
        }
    }
}
