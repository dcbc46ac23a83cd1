/*
 * Keeps the update button on the registration info edit screen in step with its input fields. Type
 * 0 watches the new mail field and decides the button state itself; types 1, 2 and any others hand
 * off to RegisterInfoEditActivity.updateButtonState. Only afterTextChanged does any work.
 */
package jp.veltador.dallaren;

import android.text.Editable;
import android.text.TextWatcher;

public final class RegisterInfoTextWatcher implements TextWatcher {
    public final int type;
    public final RegisterInfoEditActivity activity;

    public RegisterInfoTextWatcher(RegisterInfoEditActivity registerInfoEditActivity, int type) {
        this.type = type;
        this.activity = registerInfoEditActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int type = this.type;
        RegisterInfoEditActivity registerInfoEditActivity = this.activity;
        switch (type) {
            case 0:
                String input = registerInfoEditActivity.newMailInput.getText().toString().trim().replace(" ", "").replace("\u3000", "").replace("\n", "");
                if (!input.isEmpty()) {
                    // The active background is set together with enabling, so the button's look
                    // follows its state; disableUpdateButton covers the empty case.
                    registerInfoEditActivity.updateButton.setBackground(registerInfoEditActivity.getResources().getDrawable(R.drawable.shape_status_active));
                    registerInfoEditActivity.updateButton.setEnabled(true);
                    return;
                }
                registerInfoEditActivity.disableUpdateButton();
                return;
            case 1:
                // Types 1 and 2 and every other type share the activity's own button check.
                RegisterInfoEditActivity.updateButtonState(registerInfoEditActivity);
                return;
            case 2:
                RegisterInfoEditActivity.updateButtonState(registerInfoEditActivity);
                return;
            default:
                RegisterInfoEditActivity.updateButtonState(registerInfoEditActivity);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
