/*
 * Watches the login form's text fields and enables the login button only while both the mail
 * address and the password are non-empty. Each edit reads both fields again, not just the edited
 * one.
 */
package jp.veltador.dallaren;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class LoginTextWatcher implements TextWatcher {

  public final int mode;

  public final LoginActivity activity;

  public LoginTextWatcher(LoginActivity activity, int i) {
    mode = i;
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    switch (mode) {
      case 0:
        // Whitespace counts as content here: a field holding a single space still enables the
        // button.
        if (TextUtils.isEmpty(activity.mailAddressEditText.getText().toString())
                || TextUtils.isEmpty(activity.passwordEditText.getText().toString())) {
          activity.setLoginButtonEnabled(false);
        } else {
          activity.setLoginButtonEnabled(true);
        }

        break;
      default:
        // Modes other than 0 run the same check as mode 0.
        if (TextUtils.isEmpty(activity.mailAddressEditText.getText().toString())
                || TextUtils.isEmpty(activity.passwordEditText.getText().toString())) {
          activity.setLoginButtonEnabled(false);
        } else {
          activity.setLoginButtonEnabled(true);
        }
        break;
    }
  }
}
