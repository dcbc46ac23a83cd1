/*
 * Handles the two buttons of a dialog held by the FortuneTellingHistoryCallback's activity and
 * closes that dialog in both cases. Action 0 then sends the user to registration or to mail
 * authentication, depending on the stored register type. Any other action only closes the dialog.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.view.View;

import jp.veltador.dallaren.fragment.RegisterType;

public class FortuneTellingHistoryDialogListener implements View.OnClickListener {

    public final FortuneTellingHistoryCallback fCallback;

    public final int action;

    public FortuneTellingHistoryDialogListener(FortuneTellingHistoryCallback fCallback, int action) {
        this.action = action;
        this.fCallback =  fCallback;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fCallback.activity.chatCallback.dismiss();

                // NOTE 会員登録状態を確認する
                RegisterType registerType = IxrerexApp.instance.appModule.getRegisterType();
                Intent intent = null;
                // NOT_AUTH and ALREADY_AUTH both lead to the mail-authentication screen. Only
                // NOT_REGISTER goes to user registration.
                if (registerType == RegisterType.NOT_REGISTER) {
                    intent = new Intent(fCallback.activity, UserRegisterActivity.class);
                 } else if (registerType == RegisterType.NOT_AUTH) {
                    intent = new Intent(fCallback.activity, UserRegisterMailAuthActivity.class);
                } else if (registerType == RegisterType.ALREADY_AUTH) {
                    intent = new Intent(fCallback.activity, UserRegisterMailAuthActivity.class);
                }
                fCallback.activity.startActivity(intent);
                break;

            default:
                fCallback.activity.chatCallback.dismiss();
                break;
        }
    }
}
