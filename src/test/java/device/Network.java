package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device online: its networks as a phone reports them (Wi-Fi connected, mobile data not, each
 * named), its battery's state, and the app pointed at the servers this machine runs.
 */
public final class Network {
    private Network() {
    }

    public static void connectWifi() {
        // The app's classes may have read the server settings already, when an earlier test
        // loaded them.
        app.api.HttpHelper.baseUrl = System.getProperty("dallaren.api.base", app.api.HttpHelper.baseUrl);
        http.HttpClient2.baseUrl = System.getProperty("dallaren.help.base", http.HttpClient2.baseUrl);
        jp.veltador.dallaren.update.AppUpdateChecker.storeBase = System.getProperty("dallaren.store.base", jp.veltador.dallaren.update.AppUpdateChecker.storeBase);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = named(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, "WIFI");
        NetworkInfo mobile = named(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, "MOBILE");
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        // A phone always holds the battery's last state as a sticky broadcast.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    private static NetworkInfo named(NetworkInfo.DetailedState state, int type, String name) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }
}
