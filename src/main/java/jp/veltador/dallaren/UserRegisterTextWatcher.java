/*
 * Re-checks UserRegisterActivity's register button after each edit of a text field this watcher is
 * attached to, whatever its mode.
 */
package jp.veltador.dallaren;

import android.text.Editable;
import android.text.TextWatcher;

public final class UserRegisterTextWatcher implements TextWatcher {

    public final UserRegisterActivity activity;
    public final int mode;

    @Override
    public void afterTextChanged(final Editable editable) {
        // All three branches make the same call, so mode has no effect on what happens.
        switch (this.mode) {
        case 0:
            UserRegisterActivity.updateRegisterButton(activity);
            break;
        case 1:
            UserRegisterActivity.updateRegisterButton(activity);
            break;
        default:
            UserRegisterActivity.updateRegisterButton(activity);
            break;
        }
    }

    /**
     * Only afterTextChanged acts; this and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(
            final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(
            final CharSequence s, final int start, final int before, final int count) {

    }

    public UserRegisterTextWatcher(final UserRegisterActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
