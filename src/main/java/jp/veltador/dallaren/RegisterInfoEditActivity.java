/*
 * Edits the account's mail address or password, chosen by the EXTRA_REGISTER_INFO_EDIT_TYPE extra,
 * which also picks the layout and title. The update button starts disabled. Per-field
 * RegisterInfoTextWatcher codes and the RegisterInfoClickListener call back into the static
 * helpers here to toggle the button and clear error labels. In mail mode the content is hidden and
 * a request is sent at creation; password mode starts no request here.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.api.ApiRequest2;
import app.api.ApiTask;
import app.api.CompletionCallback;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import app.util.RequestFactory;

public class RegisterInfoEditActivity extends SubHierarchyActivity {

    public LinearLayout contentLayout;
    public LinearLayout updateButton;
    public TextView oldMailView;
    public EditText newMailInput;
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText newPasswordConfirmInput;
    public TextView oldPasswordError;
    public TextView newPasswordError;
    public TextView newPasswordConfirmError;
    public TextView newMailError;
    /** Area showing a message returned by the server for the whole form. */
    public LinearLayout errorLayout;
    public TextView errorMessageText;

    /**
     * Defaults to MAIL when the extra is absent.
     */
    public AccountFieldType editType = AccountFieldType.MAIL;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent().hasExtra("EXTRA_REGISTER_INFO_EDIT_TYPE")){
            editType = (AccountFieldType)getIntent().getSerializableExtra("EXTRA_REGISTER_INFO_EDIT_TYPE");
        }

        // The fields below are looked up in whichever layout was inflated, so views missing from
        // that layout come back null. For that reason each mode touches only its own fields.
        setContentView(editType == AccountFieldType.MAIL ? R.layout.activity_register_mail_edit : R.layout.activity_register_password_edit);

        contentLayout = (LinearLayout) findViewById(R.id.contentView);
        updateButton = (LinearLayout) findViewById(R.id.btnUpdate);
        oldMailView = (TextView) findViewById(R.id.oldMailTv);
        newMailInput = (EditText) findViewById(R.id.newMailInputEdt);
        oldPasswordInput = (EditText) findViewById(R.id.oldPasswordInputEdt);
        newPasswordInput = (EditText) findViewById(R.id.newPasswordInputEdt);
        newPasswordConfirmInput = (EditText) findViewById(R.id.newPasswordConfirmInputEdt);
        oldPasswordError = (TextView) findViewById(R.id.oldPasswordErrorTv);
        newPasswordError = (TextView) findViewById(R.id.newPasswordErrorTv);
        newPasswordConfirmError = (TextView) findViewById(R.id.newPasswordConfirmErrorTv);
        newMailError = (TextView) findViewById(R.id.newMailErrorTv);
        errorLayout = (LinearLayout) findViewById(R.id.llError);
        errorMessageText = (TextView) findViewById(R.id.errorMessageTv);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }

        actionBarHelper.setMode(2);
        ((AppCompatActivity) actionBarHelper.activity).getSupportActionBar()
                .setTitle(editType == AccountFieldType.MAIL ? "メールアドレス変更" : "パスワード変更");

        // The button starts out disabled.
        disableUpdateButton();

        if(editType == AccountFieldType.MAIL) {
            newMailError.setVisibility(View.GONE);

            newMailInput.addTextChangedListener(new RegisterInfoTextWatcher(this, 0));
            updateButton.setOnClickListener(new RegisterInfoClickListener(this, 0));

            // INVISIBLE keeps the content's space in the layout while it is hidden. The request
            // below reports to MultiCallbackHandler with code 26.
            contentLayout.setVisibility(View.INVISIBLE);

            ApiRequest2 apiRequest = new RequestFactory(23);
            CompletionCallback callback = new MultiCallbackHandler(this, 26);
            new ApiTask(apiRequest, callback, this, true).execute();
        } else if(editType == AccountFieldType.PASSWORD) {
            oldPasswordError.setVisibility(View.GONE);
            newPasswordError.setVisibility(View.GONE);
            newPasswordConfirmError.setVisibility(View.GONE);

            oldPasswordInput.addTextChangedListener(new RegisterInfoTextWatcher(this, 1));
            newPasswordInput.addTextChangedListener(new RegisterInfoTextWatcher(this, 2));
            newPasswordConfirmInput.addTextChangedListener(new RegisterInfoTextWatcher(this, 3));

            updateButton.setOnClickListener(new RegisterInfoClickListener(this, 1));
        }
    }

    /**
     * Appearance and enabled state change together, both here and in updateButtonState.
     */
    public final void disableUpdateButton() {
        updateButton.setBackground(getResources().getDrawable(R.drawable.shape_status_paused));
        updateButton.setEnabled(false);
    }

    public static void clearMailError(RegisterInfoEditActivity activity) {
        activity.newMailError.setText("");
        activity.newMailError.setVisibility(View.GONE);
    }

    /**
     * Enables the button only if all three password fields still hold text after trimming and
     * removing ASCII spaces, ideographic spaces and newlines. Example: old "abc", new "a b" and a
     * confirm field made only of ideographic spaces; the confirm field strips to empty, so the
     * button is disabled. It reads all three password inputs, so it belongs to password mode only.
     */
    public static void updateButtonState(RegisterInfoEditActivity activity) {
        String oldPassword = activity.oldPasswordInput.getText().toString();
        String newPassword = activity.newPasswordInput.getText().toString();
        String newPasswordConfirm = activity.newPasswordConfirmInput.getText().toString();

        boolean enableButton = true;
        String processedText = oldPassword.trim().replace(" ", "").replace("　", "").replace("\n", "");
        if (processedText.isEmpty()) {
            enableButton = false;
        }

        processedText = newPassword.trim().replace(" ", "").replace("　", "").replace("\n", "");
        if (processedText.isEmpty()) {
            enableButton = false;
        }

        processedText = newPasswordConfirm.trim().replace(" ", "").replace("　", "").replace("\n", "");
        if (processedText.isEmpty()) {
            enableButton = false;
        }

        if (enableButton) {
            activity.updateButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_status_active));
            activity.updateButton.setEnabled(true);
        } else {
            activity.disableUpdateButton();
        }
    }

    /**
     * Blanks and hides all three password error labels, matching what clearMailError does for the
     * single mail label.
     */
    public static void clearPasswordErrors(RegisterInfoEditActivity activity) {
        activity.oldPasswordError.setText("");
        activity.newPasswordError.setText("");
        activity.newPasswordConfirmError.setText("");

        activity.oldPasswordError.setVisibility(View.GONE);
        activity.newPasswordError.setVisibility(View.GONE);
        activity.newPasswordConfirmError.setVisibility(View.GONE);
    }
}
