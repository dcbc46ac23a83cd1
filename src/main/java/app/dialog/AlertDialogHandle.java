package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import app.ads.DialogClickListener;
import app.ads.DialogClickListener2;
import jp.veltador.dallaren.R;

/**
 * A dialog that picks one of several values on a wheel. OK hands the index and the value to
 * listener; Cancel closes. Once shown, helper may relabel or rewire its buttons.
 */
public final class AlertDialogHandle extends AlertDialog {
    public final String title;
    public final String[] values;
    public final ValueCallback2 listener;
    public final DialogButtonCallback helper;

    public AlertDialogHandle(Activity activity, String title, String[] values, int selected, ValueCallback2 listener, DialogButtonCallback helper) {
        super(activity, THEME_HOLO_LIGHT);
        this.title = title;
        this.values = values;
        this.listener = listener;
        this.helper = helper;

        Context themeContext = getContext();
        NumberPicker picker = new NumberPicker(themeContext);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(false);
        // The wheel is not typed into, so no keyboard comes up.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        setCustomTitle(LayoutInflater.from(themeContext).inflate(R.layout.header_edit_dialog, null));
        setView(picker);
        setButton(BUTTON_POSITIVE, themeContext.getString(android.R.string.ok), new DialogClickListener(2, this, picker));
        setButton(BUTTON_NEGATIVE, themeContext.getString(android.R.string.cancel), new DialogClickListener2(this, 11));
        setOnShowListener(new NumberPickerShowListener(this, activity, picker));
    }
}
