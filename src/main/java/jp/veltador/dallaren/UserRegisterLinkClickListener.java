/*
 * Click listener for UserRegisterMailAuthActivity, with actionKind choosing the action. Kind 0
 * opens RegisterInfoEditActivity to edit the mail address and waits for its result. Kind 1 opens
 * it to edit the password without waiting. Every other kind opens a fixed web page through
 * ACTION_VIEW.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class UserRegisterLinkClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; only 0 and 1 are special, and all other values open the web page.
     */
    public final int actionKind;
    public final UserRegisterMailAuthActivity activity;

    public UserRegisterLinkClickListener(UserRegisterMailAuthActivity userRegisterMailAuthActivity, int i) {
        this.actionKind = i;
        this.activity = userRegisterMailAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionKind;
        UserRegisterMailAuthActivity userRegisterMailAuthActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = UserRegisterMailAuthActivity.REQUEST_CODE_AUTH;
                userRegisterMailAuthActivity.getClass();
                Intent intent = new Intent(userRegisterMailAuthActivity, (Class<?>) RegisterInfoEditActivity.class);
                intent.putExtra("EXTRA_REGISTER_INFO_EDIT_TYPE", AccountFieldType.MAIL);
                // Request code 0 identifies this return in the activity's result handling. The
                // slide transition, set right after starting, applies to this launch.
                userRegisterMailAuthActivity.startActivityForResult(intent, 0);
                userRegisterMailAuthActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 1:
                int i3 = UserRegisterMailAuthActivity.REQUEST_CODE_AUTH;
                userRegisterMailAuthActivity.getClass();
                Intent intent2 = new Intent(userRegisterMailAuthActivity, (Class<?>) RegisterInfoEditActivity.class);
                intent2.putExtra("EXTRA_REGISTER_INFO_EDIT_TYPE", AccountFieldType.PASSWORD);
                // Started with startActivity, so no result comes back from the password edit.
                userRegisterMailAuthActivity.startActivity(intent2);
                userRegisterMailAuthActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            default:
                int i4 = UserRegisterMailAuthActivity.REQUEST_CODE_AUTH;
                userRegisterMailAuthActivity.getClass();
                // If no installed app handles the VIEW intent, startActivity throws
                // ActivityNotFoundException.
                userRegisterMailAuthActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://service.example/service/api/resume_informations/stop_mail_sending")));
                return;
        }
    }
}
