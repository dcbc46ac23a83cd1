/*
 * Dismiss handler that forwards the dismissal to the UI thread of the activity held in its owner's
 * payload. Index 0 expects a MultiTask owner and posts a d0_2 runnable. Any other index expects a
 * ResultCallbackTask owner and posts a ViewUpdateTask. Both runnables receive this listener.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.api.CompletionCallback;
import app.lock.MultiTask;

import jp.veltador.dallaren.fragment.ResultCallbackTask;
import jp.veltador.dallaren.fragment.ViewUpdateTask;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CompletionCallback owner;
    public final int buttonIndex;

    public DialogDismissListener(CompletionCallback owner, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        switch (buttonIndex) {
            case 0:
                // buttonIndex must match the owner's runtime type, or this cast throws
                // ClassCastException. The payload must likewise be an Activity.
                MultiTask multitask = (MultiTask) owner;
                Activity activity = (Activity) (multitask).payload;

                activity.runOnUiThread(new com.android.billingclient.api.d0_2(this, 25));
                break;
            default:
                ResultCallbackTask resultTask = (ResultCallbackTask) owner;
                Activity activity2 = (Activity) resultTask.payload;

                activity2.runOnUiThread(new ViewUpdateTask(this, 15));
                break;
        }
    }
}
