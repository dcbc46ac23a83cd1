/*
 * Loading screen with the action bar hidden that posts a delayed NewUserTutorialRunnable and
 * ignores the back button meanwhile.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.os.Handler;

import jp.veltador.dallaren.extendables.IxrerexActivity;

public class ChatChanceMenuLoadingActivity extends IxrerexActivity {
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_chat_chance_menu_loading);
        getSupportActionBar().hide();

        // Created on the main thread in onCreate, so the runnable runs on the main looper.
        Handler handler = new Handler();
        // After 4000 ms NewUserTutorialRunnable kind 2 runs.
        handler.postDelayed(new NewUserTutorialRunnable(this, 2), 4000L);
    }

    @Override
    public final void onBackPressed() {
        // 戻るさせない
    }
}
