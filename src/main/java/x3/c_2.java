package x3;

import com.google.android.gms.common.ConnectionResult;

/** Told that a connection to a Play services API failed, with the reason. */
public interface c_2 {
    void M(ConnectionResult result);
}
