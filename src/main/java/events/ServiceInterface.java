package events;

import android.os.RemoteException;

/** The calls the bound measurement service takes. */
public interface ServiceInterface {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
