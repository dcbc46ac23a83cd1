/*
 * Registration form for mail, password and password confirmation. Each input gets its own
 * UserRegisterTextWatcher and the register button gets a MultiActionClickListener. The static
 * helpers clearErrors and updateRegisterButton take the activity as a parameter so they can be
 * called from outside this class. The button starts disabled with the paused background, and
 * updateRegisterButton enables it with the active background only once all three fields hold
 * visible text.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class UserRegisterActivity extends SubHierarchyActivity {
    public TextView mailErrorView;
    public TextView passwordErrorView;
    public TextView passwordConfirmErrorView;
    public EditText mailInput;
    public EditText passwordInput;
    public EditText passwordConfirmInput;
    public LinearLayout registerButton;

    /**
     * Empties and hides all three error labels. GONE also gives up the labels' layout space,
     * unlike the INVISIBLE used in init.
     */
    public static void clearErrors(UserRegisterActivity activity) {
        activity.mailErrorView.setText("");
        activity.passwordErrorView.setText("");
        activity.passwordConfirmErrorView.setText("");
        activity.mailErrorView.setVisibility(View.GONE);
        activity.passwordErrorView.setVisibility(View.GONE);
        activity.passwordConfirmErrorView.setVisibility(View.GONE);
    }

    // Enables the register button only when every input holds more than whitespace.
    public static void updateRegisterButton(UserRegisterActivity activity) {
        // All three fields must already be bound, so this may only run after onCreate has looked
        // them up.
        String mail = activity.mailInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        String passwordConfirm = activity.passwordConfirmInput.getText().toString();
        boolean canActive = !mail.trim().replace(" ", "").replace("　", "").replace("\n", "").isEmpty();
        // Later fields are checked only while earlier ones passed, so the first blank field
        // decides the result.
        if (canActive) {
            canActive = !password.trim().replace(" ", "").replace("　", "").replace("\n", "").isEmpty();
        }
        if (canActive) {
            canActive = !passwordConfirm.trim().replace(" ", "").replace("　", "").replace("\n", "").isEmpty();
        }
        if (canActive) {
            activity.registerButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_status_active));
            activity.registerButton.setEnabled(true);
            return;
        }
        activity.registerButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_status_paused));
        activity.registerButton.setEnabled(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        this.mailErrorView = (TextView) findViewById(R.id.mailErrorTv);
        this.passwordErrorView = (TextView) findViewById(R.id.passwordErrorTv);
        this.passwordConfirmErrorView = (TextView) findViewById(R.id.passwordConfirmErrorTv);
        this.mailInput = (EditText) findViewById(R.id.mailInputEdt);
        this.passwordInput = (EditText) findViewById(R.id.passwordInputEdt);
        this.passwordConfirmInput = (EditText) findViewById(R.id.passwordConfirmInputEdt);
        this.registerButton = (LinearLayout) findViewById(R.id.btnRegister);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        actionBarHelper.setMode(2);
        // Same state as the disabled branch of updateRegisterButton, because no watcher has fired
        // yet.
        this.registerButton.setBackground(getResources().getDrawable(R.drawable.shape_status_paused));
        this.registerButton.setEnabled(false);
        // Must follow the findViewById calls, since init uses every field bound above.
        init();
    }

    public final void init() {
        // INVISIBLE hides the labels but keeps their space in the layout.
        this.mailErrorView.setVisibility(View.INVISIBLE);
        this.passwordErrorView.setVisibility(View.INVISIBLE);
        this.passwordConfirmErrorView.setVisibility(View.INVISIBLE);

        this.mailInput.addTextChangedListener(new UserRegisterTextWatcher(this, 0));
        this.passwordInput.addTextChangedListener(new UserRegisterTextWatcher(this, 1));
        this.passwordConfirmInput.addTextChangedListener(new UserRegisterTextWatcher(this, 2));
        this.registerButton.setOnClickListener(new MultiActionClickListener(this, 20));
    }
}
