/*
 * Confirm-button handler that sends three captured strings to the server through ApiTask. Kind 0
 * wraps them in an ApiRequest run for RegisterInfoEditActivity; any other kind wraps them in a
 * LoginTask with 2, run for UserRegisterActivity. The owner must be an instance of s whose g field
 * is the matching activity, or the casts throw; the tapped button index is not used.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

import app.api.ApiTask;
import app.api.ErrorAwareCallback;
import app.core.LoginTask;
import app.net.ApiRequest;

public final class RegisterConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ErrorAwareCallback owner;
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public RegisterConfirmClickListener(final ErrorAwareCallback cb, final String first, final String second, final String third, final int view_id) {
        this.kind = view_id;
        this.owner = cb;
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        com.google.firebase.messaging.s registerCb;
        switch (this.kind) {
            case 0:
                registerCb = (com.google.firebase.messaging.s) this.owner;
                ActivityDialogClickListener okListener = new ActivityDialogClickListener(registerCb, 2);
                // Responses go to a MultiResponseHandler with 6 and a dialog listener built with
                // 2; the other branch uses 10 and 3.
                new ApiTask(new ApiRequest(firstText, secondText, this.thirdText), new MultiResponseHandler(6, registerCb, okListener), (RegisterInfoEditActivity) registerCb.g).execute(new Void[0]);
                return;
            default:
                registerCb = (com.google.firebase.messaging.s) this.owner;
                ActivityDialogClickListener dialogOkListener = new ActivityDialogClickListener(registerCb, 3);
                MultiResponseHandler listener = new MultiResponseHandler(10, registerCb, dialogOkListener);
                new ApiTask(new LoginTask(firstText, secondText, this.thirdText, 2), listener, (UserRegisterActivity) registerCb.g).execute(new Void[0]);
        }
    }
}
