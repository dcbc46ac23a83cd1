package device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import jp.veltador.dallaren.fragment.ResultCallbackTask;

/** The help desk's ID of this device: made once at random and kept in its preferences. */
public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    public static synchronized String fetchDeviceId(Context context) {
        SharedPreferences prefs = (SharedPreferences) new ResultCallbackTask(context, 4).target;
        String id = prefs.getString("uuid", null);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", id).commit();
        }
        return id;
    }
}
