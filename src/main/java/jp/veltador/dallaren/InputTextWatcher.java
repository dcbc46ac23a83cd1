/*
 * Watches an EditText and updates a related view according to the mode its constructor fixes. In
 * mode 0, used by the review screen, each change rewrites a counter label with the current length
 * over 400. In mode 1, used by the reset-password screen, the button is enabled with a purple
 * background while there is text and disabled with a gray one when the field is empty.
 */
package jp.veltador.dallaren;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public final class InputTextWatcher implements TextWatcher {

    public final int mode;

    public final SubHierarchyActivity activity;

    /**
     * Holds the counter label in mode 0 and the submit Button in mode 1, where it is cast back to
     * Button before use.
     */
    public final TextView target;

    public final EditText input;

    public InputTextWatcher(PostReviewActivity activity, TextView target, EditText input) {
        this.mode = 0;

        this.activity = activity;
        this.target = target;
        this.input = input;
    }

    public InputTextWatcher(ResetPasswordActivity activity, EditText input, Button button) {
        this.mode = 1;

        this.activity = activity;
        this.input = input;
        this.target = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                // With 25 characters entered the label shows 25/400. This only displays the
                // length; nothing here limits the input.
                String text = input.length() + "/400";
                target.setText(text);
                break;

            case 1:

                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:

                break;

            case 1:
                if (input.length() > 0) {
                    ((Button) target).setBackground(activity.getResources().getDrawable(R.drawable.rounded_rect_purple));
                    ((Button) target).setEnabled(true);
                } else {
                    ((Button) target).setBackground(activity.getResources().getDrawable(R.drawable.rounded_rect_light_gray));
                    ((Button) target).setEnabled(false);
                }
                break;
        }

    }
}
