package jp.veltador.dallaren;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.twilio.voice.Voice;

public final class FcmTokenCompleteListener implements OnCompleteListener<String> {
    public final TelephoneProcessActivity activity;

    public FcmTokenCompleteListener(TelephoneProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        // On failure nothing is stored or registered, so any previously saved token is kept.
        if (!task.isSuccessful()) {
            return;
        }

        String token = task.getResult();

        SharedPreferences.Editor editor = ((SharedPreferences) IxrerexApp.instance.appModule.source).edit();
        // commit writes synchronously, so the token is stored before Voice.register runs.
        editor.putString("fcm_token", token).commit();

        Voice.register(activity.capabilityToken, Voice.RegistrationChannel.FCM, token, activity.callStatusRunnable);
    }
}
