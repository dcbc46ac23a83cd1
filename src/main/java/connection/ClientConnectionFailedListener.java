package connection;

import com.google.android.gms.common.ConnectionResult;

/** Told when a service client could not connect. */
public interface ClientConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
