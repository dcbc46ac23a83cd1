package app.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network for image requests: isConnected is the last state seen, and when the
 * network comes back the holder's listener is told, under the holder's lock, to restart the
 * requests that failed.
 */
public final class BaseFragment {
    public volatile boolean isConnected;
    public final Holder holder;

    public BaseFragment(Context context, Holder holder) {
        this.holder = holder;
        this.isConnected = checkConnected(context);
    }

    /** Whether the device has a connected network; true when that cannot be read. */
    public static boolean checkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return true;
        }
    }

    /** The lock the listener's requests are guarded by, and the listener. */
    public static final class Holder {
        public final Object lock;
        public final Object listener;

        public Holder(Object lock, Object listener) {
            this.lock = lock;
            this.listener = listener;
        }
    }
}
