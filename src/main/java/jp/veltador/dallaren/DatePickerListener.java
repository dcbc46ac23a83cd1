/*
 * Takes the date chosen in a date picker dialog and writes it into the activity reached through
 * the holder. Both the stored birthdayMillis value and the text of the birthday field are computed
 * from the same year, month and day, where the month is zero-based as the platform dialog delivers
 * it.
 */
package jp.veltador.dallaren;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final KarteStatusEditClickListener holder;

    public DatePickerListener(KarteStatusEditClickListener owner) {
        holder = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        holder.activity.birthdayMillis = com.google.android.gms.internal.measurement.m3_2.d(year, monthOfYear, dayOfMonth);
        holder.activity.birthdayEdit.setText(com.google.android.gms.internal.measurement.m3_2.c(year, monthOfYear, dayOfMonth));
    }
}
