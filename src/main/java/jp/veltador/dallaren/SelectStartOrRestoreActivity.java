/*
 * Entry choice screen with four buttons, each bound to SelectStartOrRestoreClickListener with its
 * own code, and the back key disabled. A result code of -2 from any activity it starts is passed
 * on to its own caller before this screen closes.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

public class SelectStartOrRestoreActivity extends DallaRenBaseActivity {
    public static final int DEFAULT_RESULT = 0;
    /**
     * The method is empty and does not call super, so the back key does not leave this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves this screen open.
        switch (resultCode) {
            case -2:
                setResult(-2);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_start_or_restore);

        // Each button gets its own SelectStartOrRestoreClickListener code.
        Button button = (Button) findViewById(R.id.agreementButton);
        button.setOnClickListener(new SelectStartOrRestoreClickListener(this, 0));
        button = (Button) findViewById(R.id.startButton);
        button.setOnClickListener(new SelectStartOrRestoreClickListener(this, 1));
        button = (Button) findViewById(R.id.resetPasswordButton);
        button.setOnClickListener(new SelectStartOrRestoreClickListener(this, 2));

        LinearLayout loginButton = (LinearLayout) findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new SelectStartOrRestoreClickListener(this, 3));
    }

}
