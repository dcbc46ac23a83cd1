package appset;

import android.content.Context;
import android.os.IBinder;

import clients.ServiceClient;

/** The client of the app set ID service. */
public class AppSetClient extends ServiceClient {
    public AppSetClient(Context context) {
        super(context, "com.google.android.gms.appset.service.START");
    }

    @Override
    protected Object createService(IBinder binder) {
        return new AppSetService(binder);
    }
}
