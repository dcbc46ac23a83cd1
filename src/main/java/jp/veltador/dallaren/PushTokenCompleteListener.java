/*
 * Completion listener for a push-token Task. On success it passes the string result, with the key
 * "user_push_token" and the app's SharedPreferences, to f_2.n. It then passes the token to
 * FirebaseDataMessagingService.sendPushToken with the AdLoader's activity. A failed task does
 * nothing.
 */
package jp.veltador.dallaren;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jp.veltador.dallaren.management.FirebaseDataMessagingService;

public final class PushTokenCompleteListener implements OnCompleteListener {
    public final AdLoader owner;

    public PushTokenCompleteListener(AdLoader adLoader) {
        this.owner = adLoader;
    }

    @Override
    public final void onComplete(Task task) {
        AdLoader adLoader = this.owner;
        adLoader.getClass();
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            androidx.media3.common.f_2.n((SharedPreferences) IxrerexApp.instance.appModule.source, "user_push_token", str);
            FirebaseDataMessagingService.sendPushToken(adLoader.activity, str);
        }
    }
}
