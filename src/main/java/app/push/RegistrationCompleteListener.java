/*
 * Receives completion of a Play services Task for two uses, chosen by kind. Kind 0 handles a
 * Firebase messaging token fetch for a RegistrationTask: it stores the token, then either
 * registers or signals the task's handler. Any other kind forwards the task's outcome to a
 * BillingCallback, treated as a CancellableState, as an exception, a cancellation or a result.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jp.veltador.dallaren.fragment.ResultCallbackTask;

import tokens.TokenStore;

import coroutines.BillingCallback;
import coroutines.CancellableState;

import app.util.ImageLoader;

public final class RegistrationCompleteListener implements OnCompleteListener {

    public final int kind;
    public final Object target;

    public RegistrationCompleteListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                // A failed token fetch does not register; it only signals the handler.
                if (task.isSuccessful()) {
                    String str = (String) task.getResult();
                    RegistrationTask registrationTask = (RegistrationTask) this.target;

                    // The token is set on the task before register() runs, because register()
                    // reads deviceToken for the push_token parameter.
                    registrationTask.deviceToken = str;

                    Context context = registrationTask.context;
                    new TokenStore(context, 0).setDeviceToken(str);
                    // Same decision as in RegistrationTask.doInBackground: register if the app is
                    // not marked installed, or if a token exists but its sending was never
                    // recorded; otherwise send message 0 to the handler.
                    if (!(((SharedPreferences) new ResultCallbackTask(context, 4).target).getBoolean("installed", false))) {
                        registrationTask.register();
                    } else if (!(TextUtils.isEmpty(registrationTask.deviceToken)) && !(((SharedPreferences) new ResultCallbackTask(context, 4).target).getBoolean("sentregistrationid", false))) {
                        registrationTask.register();
                    } else {
                        registrationTask.handler.sendEmptyMessage(0);
                    }
                } else {
                    ((RegistrationTask) this.target).handler.sendEmptyMessage(0);
                }
                return;
            default:
                // An exception takes precedence. It is wrapped by ImageLoader.createFailure and
                // passed to resumeWith. Without one, a cancelled task calls cancel with a null
                // cause, and any other task resumes with its result.
                Exception exception = task.getException();
                if (exception == null) {
                    boolean canceled = task.isCanceled();
                    BillingCallback billingCallback = (BillingCallback) this.target;
                    if (canceled) {
                        ((CancellableState) billingCallback).cancel(null);
                    } else {
                        ((CancellableState) billingCallback).resumeWith(task.getResult());
                    }
                } else {
                    BillingCallback billingCallback = (BillingCallback) this.target;

                    ((CancellableState) billingCallback).resumeWith(ImageLoader.createFailure(exception));
                }
        }
    }
}
