package appset;

import android.os.IBinder;

/** The remote app set ID service, reached through its binder. */
public class AppSetService {
    public final IBinder remote;

    public AppSetService(IBinder remote) {
        this.remote = remote;
    }
}
