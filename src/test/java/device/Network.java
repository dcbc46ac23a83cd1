package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The device's networks as a phone reports them: Wi-Fi connected, mobile data not, each named. */
public final class Network {
    private Network() {
    }

    public static void connectWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = named(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, "WIFI");
        NetworkInfo mobile = named(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, "MOBILE");
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    private static NetworkInfo named(NetworkInfo.DetailedState state, int type, String name) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }
}
