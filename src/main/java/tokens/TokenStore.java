package tokens;

import android.content.Context;
import android.content.SharedPreferences;

import jp.veltador.dallaren.fragment.ResultCallbackTask;

/** The push tokens of the help desk kept in its preferences: the device token and the registration ID. */
public class TokenStore {
    public final Context context;

    public TokenStore(Context context, int kind) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) new ResultCallbackTask(context, 4).target;
    }

    public String getDeviceToken() {
        return prefs().getString("devicetoken", "");
    }

    public void setDeviceToken(String token) {
        prefs().edit().putString("devicetoken", token).commit();
    }

    public String getRegistrationId() {
        return prefs().getString("registrationid", "");
    }

    public void setRegistrationId(String id) {
        prefs().edit().putString("registrationid", id).commit();
    }
}
