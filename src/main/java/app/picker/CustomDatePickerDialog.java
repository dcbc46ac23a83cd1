package app.picker;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date dialog of the profile and tutorial screens: year, month and day spinners only, so the
 * callers can restyle each NumberPicker that they look up by its framework id.
 */
public final class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, AlertDialog.THEME_HOLO_LIGHT, listener, year, month, dayOfMonth);
        getDatePicker().setCalendarViewShown(false);
        getDatePicker().setSpinnersShown(true);
    }
}
