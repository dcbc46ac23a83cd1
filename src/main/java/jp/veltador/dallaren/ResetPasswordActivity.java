/*
 * Asks for a mail address to reset the password. The send button starts disabled, an
 * InputTextWatcher is given both the field and the button, and a MultiActionClickListener2 with
 * code 2 is given the field.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class ResetPasswordActivity extends SubHierarchyActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        getSupportActionBar().setTitle("パスワードの再設定");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        EditText mailAddressEditText = (EditText) findViewById(R.id.mailAddressEditText);
        Button sendMailAddressButton = (Button) findViewById(R.id.sendMailAddressButton);

        sendMailAddressButton.setEnabled(false);
        mailAddressEditText.addTextChangedListener(new InputTextWatcher(this, mailAddressEditText, sendMailAddressButton));
        sendMailAddressButton.setOnClickListener(new MultiActionClickListener2(2, this, mailAddressEditText));
    }
}
