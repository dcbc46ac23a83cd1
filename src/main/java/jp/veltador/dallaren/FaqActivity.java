/*
 * Acts as a pass-through screen. It stores the user uid in shared preferences under "username" and
 * opens the FAQ item screen for a result. When a result for 9133 arrives, it runs the helper's
 * check with two message handlers, and it finishes itself on any result.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import jp.veltador.dallaren.extendables.IxrerexActivity;
import jp.renrevex.apphelp.view.AHFaqItemsActivity;
import jp.veltador.dallaren.fragment.ResultCallbackTask;

public class FaqActivity extends IxrerexActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.consentHelper = new com.airbnb.lottie.c_2(getApplicationContext());
        this.consentHelper.g();

        com.airbnb.lottie.c_2 helper = this.consentHelper;
        String userName = IxrerexApp.instance.appModule.getUserUid();

        SharedPreferences.Editor editor = ((SharedPreferences) new ResultCallbackTask(helper.b, 4).target).edit(); editor.putString("username", userName);
        // commit writes synchronously, so the value is stored before the FAQ item screen is
        // started below.
        editor.commit();

        // Skipping this on recreation keeps a second FAQ screen from being stacked.
        if (savedInstanceState == null) {
            Intent intent = new Intent(FaqActivity.this, AHFaqItemsActivity.class);
            startActivityForResult(intent, 9133);
        }
    }

    public com.airbnb.lottie.c_2 consentHelper;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9133) {
            MessageHandler consentHandler = new MessageHandler(0);
            MessageHandler noConsentHandler = new MessageHandler(1);
            this.consentHelper.d(
                    this, consentHandler, noConsentHandler);
        }
        // Called for every result, not only 9133, so any returned result closes this activity.
        finish();
    }
}
