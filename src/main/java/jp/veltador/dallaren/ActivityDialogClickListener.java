/*
 * Serves four dialog-button flows, chosen by the type fixed at construction. onClick casts the
 * target to the class that type expects and acts on the activity that object holds. Type 0 opens
 * this app's store listing and closes the launch screen. Type 1 reports an OK result and closes
 * the register-info edit screen, and type 2 closes that screen without a result. Any other type
 * moves from user registration to mail authentication with a slide animation.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 or 2, with every other value taking the default branch.
     */
    public final int type;
    /**
     * Its class depends on the type: type 0 needs a LaunchEntranceActivity, type 1 a
     * MultiResponseHandler, the others an s. A mismatch throws ClassCastException.
     */
    public final Object target;

    public ActivityDialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                LaunchEntranceActivity activity = (LaunchEntranceActivity) obj;
                int i3 = LaunchEntranceActivity.DEFAULT_MODE;
                // Both the store URL and the web URL take the activity's own package name as the
                // id, so the listing shown is always this app's.
                String packageName = activity.getPackageName();
                // Opens the store page, falling back to the web page when no store app is present
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                // finish runs after whichever launch succeeded. If the web fallback also throws
                // ActivityNotFoundException, the exception propagates and the screen stays open.
                activity.finish();
                return;
            case 1:
                Activity activity2 = (RegisterInfoEditActivity) ((MultiResponseHandler) obj).target;
                // -1 is Activity.RESULT_OK, so the screen that started the edit screen for a
                // result sees success. Case 2 finishes without setting a result, which leaves the
                // default cancelled result.
                activity2.setResult(-1);
                activity2.finish();
                return;
            case 2:
                ((RegisterInfoEditActivity) ((com.google.firebase.messaging.s) obj).g).finish();
                return;
            default:
                com.google.firebase.messaging.s task = (com.google.firebase.messaging.s) obj;
                // The mail authentication screen is started first, then given the
                // slide-in-from-right animation, and the registration screen finishes last so it
                // leaves the back stack.
                Intent intent = new Intent((UserRegisterActivity) task.g, UserRegisterMailAuthActivity.class);
                ((UserRegisterActivity) task.g).startActivity(intent);
                ((UserRegisterActivity) task.g).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                ((UserRegisterActivity) task.g).finish();
                return;
        }
    }
}
