/*
 * Opens the tutorial. It shows a start screen with a next button, records a tutorial event, and
 * resets the tutorial preference flags so each tutorial screen is shown again. Results returned to
 * it decide how it ends. RESULT_OK marks the tutorial finished and returns -3. A result of -2 is
 * handled like a back press, which logs an analytics event and returns -5.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import app.net.stream.AbstractStream;
import app.support.AppHelpers;

public class IntroductionStartActivity extends DallaRenBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_introduction_top);

        // 背景色を白にする
        this.getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.background_white));

        Button toNextButton = (Button) findViewById(R.id.btnToNext);
        toNextButton.setOnClickListener(new ActionClickListener(this, 5));

        AbstractStream.trackEvent("チュートリアル");

        // チュートリアルが進行中{はじめて、且つ、まだ完了していない}状態
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("hasShownTutorialTopPager", false);
        editor.putBoolean("hasShownTutorialFortuneTellerDetail", false);
        editor.putBoolean("hasShownTutorialChat", false);
        editor.putBoolean("hasShownTutorialMail", false);
        editor.putBoolean("isToSkipUserNewsAfterTutorial", true);
        // commit writes synchronously, so the flags are stored before onCreate returns.
        editor.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            IxrerexApp.instance.appModule.setTutorialFinished();

            setResult(-3);
            this.finish();
        } else if (resultCode == -2) {
            this.onBackPressed();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        AppHelpers.logAnalyticsEvent(this, "tap_back_button_on_introduction_start");

        setResult(-5);
        finish();
    }
}
