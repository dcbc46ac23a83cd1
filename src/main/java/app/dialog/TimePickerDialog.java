/*
 * Holo-light alert dialog wrapping a 24-hour TimePicker that starts at the given hour and minute.
 * Pressing OK reports the chosen hour and minute to a ValueSelectionListener, and pressing Cancel
 * cancels the dialog. The picker's hour, minute and 24-hour flag are saved and restored with the
 * instance state. The dialog registers itself as the handler for both buttons and as the picker's
 * time-change listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import jp.veltador.dallaren.R;

public final class TimePickerDialog extends AlertDialog
        implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState, so the two must stay
     * in step.
     */
    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";
    private static final String IS_24_HOUR = "is24hour";

    public final TimePicker timePicker;
    public final ValueSelectionListener listener;

    public TimePickerDialog(Activity context,
                            ValueSelectionListener listener,
                            int hour,
                            int minute) {

        super(context, THEME_HOLO_LIGHT);

        this.listener = listener;

        // getContext returns the themed context, so the inflated layout and the button labels use
        // the Holo light theme.
        Context themeContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(themeContext);
        View view = inflater.inflate(R.layout.time_picker_dialog, null);

        setView(view);
        setButton(BUTTON_POSITIVE, themeContext.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, themeContext.getString(android.R.string.cancel), this);

        timePicker = view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);

        // The hour is in 0 to 23 form, as TimePicker expects; for example, 18 shows as 18 in the
        // 24-hour view.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);

        timePicker.setOnTimeChangedListener(this);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // no-op
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {

            case BUTTON_NEGATIVE:
                cancel();
                break;

            case BUTTON_POSITIVE:
                // With a null listener, OK only closes the dialog; AlertDialog dismisses itself
                // after the button handler returns.
                if (listener != null) {
                    listener.onSelected(
                            timePicker.getCurrentHour(),
                            timePicker.getCurrentMinute()
                    );
                }
                break;

            default:
                break;
        }
    }

    @Override
    public Bundle onSaveInstanceState() {

        Bundle state = super.onSaveInstanceState();

        state.putInt(HOUR, timePicker.getCurrentHour());
        state.putInt(MINUTE, timePicker.getCurrentMinute());
        state.putBoolean(IS_24_HOUR, timePicker.is24HourView());

        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {

        // A state without these keys yields hour 0, minute 0 and a 12-hour view, because getInt
        // and getBoolean fall back to 0 and false.
        super.onRestoreInstanceState(state);

        int hour = state.getInt(HOUR);
        int minute = state.getInt(MINUTE);
        Boolean is24Hour = state.getBoolean(IS_24_HOUR);

        timePicker.setIs24HourView(is24Hour);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }
}
