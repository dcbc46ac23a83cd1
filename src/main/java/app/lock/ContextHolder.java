package app.lock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * A background sync that waits for the network: it keeps its context, and isActive tells whether
 * the device is connected now, so the sync can start.
 */
public class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }

    public boolean isActive() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
