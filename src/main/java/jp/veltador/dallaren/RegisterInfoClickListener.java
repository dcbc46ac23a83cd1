/*
 * Click handler for RegisterInfoEditActivity that sends one of two account change requests through
 * ApiTask, reading the inputs at click time. Mode 0 sends the new mail address, which is also
 * handed to a MultiResponseHandler of type 5. Any other mode sends the old password and both new
 * password entries.
 */
package jp.veltador.dallaren;

import android.view.View;

import app.api.ApiTask;

public final class RegisterInfoClickListener implements View.OnClickListener {

    public final int mode;
    public final RegisterInfoEditActivity activity;

    public RegisterInfoClickListener(RegisterInfoEditActivity activity, int position) {
        this.mode = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                String mail = activity.newMailInput.getText().toString();
                MultiResponseHandler changeRequest = new MultiResponseHandler(5, activity, mail);
                new ApiTask(new com.android.billingclient.api.o_2(mail), changeRequest, activity).execute();
                break;
            default:
                String oldPass = activity.oldPasswordInput.getText().toString();
                String pass1 = activity.newPasswordInput.getText().toString();
                String pass2 = activity.newPasswordConfirmInput.getText().toString();

                // The response handler gets the same three strings as the request, plus the value
                // 19.
                com.google.firebase.messaging.s respHandler = new com.google.firebase.messaging.s(this.activity, oldPass, pass1, pass2, 19);
                com.android.billingclient.api.o_2 request = new com.android.billingclient.api.o_2(oldPass, pass1, pass2);
                new ApiTask(request, respHandler, activity).execute();
                break;
        }
    }
}
