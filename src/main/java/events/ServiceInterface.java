/*
 * Calls the bound measurement service takes; each declares RemoteException, so every caller must
 * handle a failed call.
 */
package events;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

/** The calls the bound measurement service takes. */
public interface ServiceInterface {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    String getAppInstanceId(zzq appInfo) throws RemoteException;

    void setDefaultEventParameters(Bundle params, zzq appInfo) throws RemoteException;
}
