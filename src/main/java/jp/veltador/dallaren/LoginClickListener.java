package jp.veltador.dallaren;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.api.AsyncLoader;
import app.api.ApiRequest2;
import app.api.CompletionCallback;
import app.core.LoginTask;
import app.net.stream.AbstractStream;

/**
 * Mode 0 goes back, mode 1 submits the login, and any other mode opens password reset.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int caseOffset) {
        this.mode = caseOffset;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {

            case 0: {
                LoginActivity backActivity = activity;
                backActivity.onBackPressed();
                break;
            }

            case 1: {

                // Fields are sent as typed. Empty input is not checked here.
                final String email = activity.mailAddressEditText.getText().toString();
                final String pass = activity.passwordEditText.getText().toString();
                // A fresh random device id is generated on every attempt.
                String deviceId = AbstractStream.generateRandomString();
                LoginTask task = new LoginTask(email, pass, deviceId, 3);

                MultiCallbackHandler callback = new MultiCallbackHandler(activity);
                new AsyncLoader((ApiRequest2) task, (CompletionCallback) callback, (Context) activity, true).execute(new Void[0]);
                break;
            }

            default: {
                Intent intent = new Intent(activity, ResetPasswordActivity.class);
                LoginActivity startingActivity = activity;
                startingActivity.startActivity(intent);
                break;
            }
        }
    }

    public final int mode;


}
