/*
 * Click handler for the memo phone screen's popup held in scrollHelper. Type 0 closes the popup
 * and opens a registration screen chosen by the user's register state; any other type only closes
 * it.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.view.View;

import jp.veltador.dallaren.fragment.RegisterType;

public final class MemoPhoneClickListener2 implements View.OnClickListener {
    public final int type;
    public final MemoPhoneActivityCallback holder;

    public MemoPhoneClickListener2(MemoPhoneActivityCallback memoPhoneActivityCallback, int type) {
        this.type = type;
        this.holder = memoPhoneActivityCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        MemoPhoneActivityCallback memoPhoneActivityCallback = this.holder;
        switch (type) {
            case 0:
                MemoPhoneActivity memoPhoneActivity = memoPhoneActivityCallback.activity;
                // The popup is dismissed before the next screen is started.
                memoPhoneActivity.scrollHelper.dismiss();
                // The app module's register state picks the screen. NOT_REGISTER opens
                // UserRegisterActivity, while NOT_AUTH and ALREADY_AUTH both open
                // UserRegisterMailAuthActivity.
                RegisterType registerType = IxrerexApp.instance.appModule.getRegisterType();
                Intent intent = null;
                if (registerType == RegisterType.NOT_REGISTER) {
                    intent = new Intent(memoPhoneActivity, (Class<?>) UserRegisterActivity.class);
                } else if (registerType == RegisterType.NOT_AUTH) {
                    intent = new Intent(memoPhoneActivity, (Class<?>) UserRegisterMailAuthActivity.class);
                } else if (registerType == RegisterType.ALREADY_AUTH) {
                    intent = new Intent(memoPhoneActivity, (Class<?>) UserRegisterMailAuthActivity.class);
                }
                memoPhoneActivity.startActivity(intent);
                return;
            default:
                memoPhoneActivityCallback.activity.scrollHelper.dismiss();
                return;
        }
    }
}
