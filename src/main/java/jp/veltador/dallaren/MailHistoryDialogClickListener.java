/*
 * Handles the buttons of a dialog shown over the activity of a MailHistoryCallback. Action 0
 * dismisses the scroll helper and opens the registration screen that matches the user's
 * registration state; every other action only dismisses it.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.view.View;

import jp.veltador.dallaren.fragment.RegisterType;

public final class MailHistoryDialogClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Its activity field supplies both the helper to dismiss and the context for the intent.
     */
    public final MailHistoryCallback owner;

    public MailHistoryDialogClickListener(MailHistoryCallback owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (this.action) {
            case 0:
                final MailHistoryDetailActivity activity = owner.activity;

                // The helper is dismissed before the next screen starts.
                activity.scrollHelper.dismiss();

                RegisterType registerType = IxrerexApp.instance.appModule.getRegisterType();

                // Users who have not registered go to UserRegisterActivity; registered users,
                // authenticated or not, go to UserRegisterMailAuthActivity.
                if (registerType == RegisterType.NOT_REGISTER) {
                    intent = new Intent(activity, UserRegisterActivity.class);
                } else if (registerType == RegisterType.NOT_AUTH) {
                    intent = new Intent(activity, UserRegisterMailAuthActivity.class);
                } else if (registerType == RegisterType.ALREADY_AUTH) {
                    intent = new Intent(activity, UserRegisterMailAuthActivity.class);
                } else {
                    intent = null;
                }

                activity.startActivity(intent);
                break;
            default:
                owner.activity.scrollHelper.dismiss();
                break;
        }
    }
}
