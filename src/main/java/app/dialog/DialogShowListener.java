/*
 * Runs setup that needs a dialog already on screen, picked by kind. Kind 0 reapplies a
 * WebViewDialogFragment's cancelable flag, which also enables or disables the alert's OK button, a
 * button the alert only exposes once shown. Any other kind styles a SecondTutorialFragment's
 * tutorialState dialog: title divider color, the texts, colors and sizes of its positive and
 * negative buttons, and, through reflection, the selection divider drawable of the platform date
 * pickers.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.fragment.SecondTutorialFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object target;

    public DialogShowListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                final WebViewDialogFragment webViewDialogFragment = (WebViewDialogFragment) this.target;
                // Done in onShow because setCancelableState skips the button while getButton(-1)
                // is still null, as it is before the alert is shown.
                webViewDialogFragment.setCancelableState(webViewDialogFragment.cancelable);
                return;
            }
            default: {
                final SecondTutorialFragment secondTutorialFragment = (SecondTutorialFragment) this.target;
                final Resources resources = secondTutorialFragment.tutorialState.getContext().getResources();
                Field declaredField = null;
                // Framework id looked up by name; getIdentifier returns 0 when absent, and then
                // the null check below skips the recoloring.
                final int identifier = resources.getIdentifier("android:id/titleDivider", null, null);
                final View titleDivider = secondTutorialFragment.tutorialState.findViewById(identifier);
                if (titleDivider != null) {
                    titleDivider.setBackgroundColor(secondTutorialFragment.getResources().getColor(R.color.sidemenu_divider));
                }
                // -1 is DialogInterface.BUTTON_POSITIVE and -2 BUTTON_NEGATIVE; both buttons must
                // exist, as getButton results are used without null checks.
                secondTutorialFragment.tutorialState.getButton(-1).setText("\u6c7a\u5b9a");
                secondTutorialFragment.tutorialState.getButton(-1).setTextColor(secondTutorialFragment.getActivity().getResources().getColor(R.color.dialog_positive_button_color));
                secondTutorialFragment.tutorialState.getButton(-2).setText("\u30ad\u30e3\u30f3\u30bb\u30eb");
                secondTutorialFragment.tutorialState.getButton(-1).setBackgroundColor(secondTutorialFragment.getResources().getColor(R.color.light_gray));
                secondTutorialFragment.tutorialState.getButton(-2).setBackgroundColor(secondTutorialFragment.getResources().getColor(R.color.light_gray));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so both buttons use 15sp text.
                secondTutorialFragment.tutorialState.getButton(-1).setTextSize(2, 15.0f);
                secondTutorialFragment.tutorialState.getButton(-2).setTextSize(2, 15.0f);
                NumberPicker monthPicker = null;
                try {
                    // The pickers inside the date picker are found by their framework ids; each
                    // stays null if not found.
                    monthPicker = (NumberPicker) secondTutorialFragment.tutorialState.findViewById(Resources.getSystem().getIdentifier("month", "id", "android"));
                }
                catch (IllegalArgumentException ex) {}
                NumberPicker dayPicker = null;
                try {
                    dayPicker = (NumberPicker) secondTutorialFragment.tutorialState.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
                }
                catch (IllegalArgumentException ex2) {}
                NumberPicker yearPicker = null;
                try {
                    yearPicker = (NumberPicker) secondTutorialFragment.tutorialState.findViewById(Resources.getSystem().getIdentifier("year", "id", "android"));
                }
                catch (IllegalArgumentException ex3) {}
                // Replace the pickers' selection divider drawable through reflection.
                Class<?> forName = null;
                try {
                    // mSelectionDivider is a private NumberPicker field, so it is looked up by
                    // name and made accessible; one Field object serves all three pickers.
                    forName = Class.forName("android.widget.NumberPicker");
                }
                catch (ClassNotFoundException ex4) {}
                try {
                    declaredField = forName.getDeclaredField("mSelectionDivider");
                }
                catch (NoSuchFieldException ex5) {}
                // Any exception here is swallowed; for example a null picker makes set throw,
                // skipping the remaining assignments and leaving those pickers with their default
                // dividers.
                try {
                    declaredField.setAccessible(true);
                    declaredField.set(monthPicker, secondTutorialFragment.getResources().getDrawable(R.drawable.number_picker_divider));
                    declaredField.set(dayPicker, secondTutorialFragment.getResources().getDrawable(R.drawable.number_picker_divider));
                    declaredField.set(yearPicker, secondTutorialFragment.getResources().getDrawable(R.drawable.number_picker_divider));
                }
                catch (Exception ex6) {}
                return;
            }
        }
    }
}
