package jp.veltador.dallaren;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * Check box listener shared by two screens. Mode 0 lets the account deletion go on only while
 * the notice on AboutDeleteAccountActivity is confirmed; mode 1 shows or hides the password typed
 * on LoginActivity.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public CheckedChangeDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                AboutDeleteAccountActivity activity = (AboutDeleteAccountActivity) target;
                // The button's look follows its enabled state, as when the screen opens.
                activity.confirmButton.setBackground(activity.getResources().getDrawable(
                        isChecked ? R.drawable.account_delete_shape_status_active : R.drawable.shape_status_paused));
                activity.confirmButton.setEnabled(isChecked);
                break;
            }
            default: {
                LoginActivity activity = (LoginActivity) target;
                activity.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                // Changing the input type moves the cursor to the start; it goes back to the end.
                activity.passwordEditText.setSelection(activity.passwordEditText.getText().length());
                break;
            }
        }
    }
}
