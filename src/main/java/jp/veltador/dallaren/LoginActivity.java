/*
 * Login screen that wires its back, login and reset-password buttons, both text fields and the
 * show-password checkbox to small listener classes, each told its role by an integer mode. The
 * login button starts disabled, and setLoginButtonEnabled switches its enabled state and
 * background together.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public class LoginActivity extends DallaRenBaseActivity
{
	public static final int STATE_IDLE = 0;

	public EditText mailAddressEditText;
	public EditText passwordEditText;
	public CheckBox visualizePasswordCheckBox;
	public Button loginButton;

	@Override
	public final void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		(findViewById(R.id.backButton)).setOnClickListener(new LoginClickListener(this, 0));

		loginButton = (Button) findViewById(R.id.loginButton);
		loginButton.setOnClickListener(new LoginClickListener(this, 1));

		(findViewById(R.id.resetPasswordButton)).setOnClickListener(new LoginClickListener(this, 2));
		visualizePasswordCheckBox = (CheckBox) findViewById(R.id.visualizePasswordCheckBox);
		mailAddressEditText = (EditText) findViewById(R.id.mailAddressEditText);
		passwordEditText = (EditText) findViewById(R.id.passwordEditText);

		setLoginButtonEnabled(false);
		mailAddressEditText.addTextChangedListener(new LoginTextWatcher(this, 0));
		passwordEditText.addTextChangedListener(new LoginTextWatcher(this, 1));

		// The unchecked box and the hidden-password input type start out in agreement.
		visualizePasswordCheckBox.setChecked(false);
		passwordEditText.setInputType(
			InputType.TYPE_CLASS_TEXT |
			InputType.TYPE_TEXT_VARIATION_PASSWORD);
		visualizePasswordCheckBox.setOnCheckedChangeListener(
			new CheckedChangeDispatcher(this, 1));
	}

	/**
	 * true enables clicks with the start_button background; false disables them and shows the
	 * light gray rounded background, so the look always matches the state.
	 */
	public final void setLoginButtonEnabled(boolean enabled)
	{
		if (enabled) {
			loginButton.setEnabled(true);
			loginButton.setBackgroundResource(R.drawable.start_button);
		} else {
			loginButton.setEnabled(false);
			loginButton.setBackgroundResource(R.drawable.rounded_rect_light_gray);
		}
	}
}
