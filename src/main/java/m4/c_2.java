package m4;

import android.os.IBinder;

/** The binder of a bound measurement service, for the client that talks to it. */
public final class c_2 {
    public final IBinder a;

    public c_2(IBinder binder) {
        this.a = binder;
    }
}
