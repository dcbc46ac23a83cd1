/*
 * Styles a number picker alert dialog once it is shown. It first calls the handle's helper, then
 * fills the custom title, colors and sizes the buttons, tints the platform title divider if one
 * exists, and recolors the picker's selection divider. The styling runs in onShow because an
 * AlertDialog's buttons are only available after the dialog is created and shown.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Field;

import jp.veltador.dallaren.R;

public final class NumberPickerShowListener implements DialogInterface.OnShowListener {
    public final AlertDialogHandle pickerDialog;
    public final Context context;
    public final NumberPicker picker;

    public NumberPickerShowListener(AlertDialogHandle alertHandle, Activity activity, NumberPicker numberPicker) {
        this.pickerDialog = alertHandle;
        this.context = activity;
        this.picker = numberPicker;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        NumberPicker picker = this.picker;
        final AlertDialogHandle pickerDialog = this.pickerDialog;

        pickerDialog.helper.onDialogShow(pickerDialog);

        TextView title = pickerDialog.findViewById(R.id.titleTv);
        title.setText(pickerDialog.title);

        pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.dialog_positive_button_color));

        // Both buttons get 15sp text; only the positive one also gets the custom color.
        pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        pickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // Looks up the platform title divider by its resource name. The null check lets layouts
        // without that view skip the tint.
        View titleDivider = pickerDialog.findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(context.getResources().getColor(R.color.sidemenu_divider));
        }

        // Recolor the picker's selection divider through its private field
        for (Field declaredField : NumberPicker.class.getDeclaredFields()) {
            // Only the field named mSelectionDivider is touched. Once it is found the method
            // returns whether or not the write succeeds; if no such field exists, the loop ends
            // and the default divider stays.
            if (!declaredField.getName().equals("mSelectionDivider")) {
                continue;
            }

            declaredField.setAccessible(true);
            try {
                declaredField.set(picker, new ColorDrawable(context.getResources().getColor(R.color.sidemenu_divider)));
                return;
            } catch (Exception e) {
                return;
            }
        }
    }
}
