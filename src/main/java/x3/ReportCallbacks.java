package x3;

import com.google.android.gms.common.ConnectionResult;

/** Told of the result of a Play services client's connection attempt. */
public interface ReportCallbacks {
    void d(ConnectionResult result);
}
