package appset;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The binder the app set service answers on: transaction 1 carries a status code and then the ID
 * and its scope; the task gets the ID or a failure.
 */
public class AppSetCallback extends Binder {
    static final String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetIdCallback";

    private final TaskCompletionSource<AppSetIdInfo> source;

    public AppSetCallback(TaskCompletionSource<AppSetIdInfo> source) {
        this.source = source;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int status = data.readInt();
        if (status != 0) {
            source.trySetException(new IllegalStateException("App set ID status " + status));
            return true;
        }
        String id = data.readString();
        int scope = data.readInt();
        source.trySetResult(new AppSetIdInfo(id, scope));
        return true;
    }
}
