package x3;

import com.google.android.gms.common.ConnectionResult;

/** Told when a Play services client could not connect. */
public interface FailureListener {
    void onConnectionFailed(ConnectionResult result);
}
