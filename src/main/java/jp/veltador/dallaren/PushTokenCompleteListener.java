package jp.veltador.dallaren;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jp.veltador.dallaren.management.FirebaseDataMessagingService;

public final class PushTokenCompleteListener implements OnCompleteListener {
    public final LoginCallback owner;

    public PushTokenCompleteListener(LoginCallback loginCallback) {
        this.owner = loginCallback;
    }

    @Override
    public final void onComplete(Task task) {
        LoginCallback loginCallback = this.owner;
        // Throws NullPointerException when no owner was given, before the task is inspected.
        loginCallback.getClass();
        // On failure the token is neither stored under user_push_token nor sent.
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            androidx.media3.common.f_2.n((SharedPreferences) IxrerexApp.instance.appModule.preferences, "user_push_token", str);
            FirebaseDataMessagingService.sendPushToken(loginCallback.activity, str);
        }
    }
}
