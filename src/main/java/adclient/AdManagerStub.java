package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * The ad manager used when no ad service is present: every load is answered on the main thread
 * with failure code 1 (internal error).
 */
public class AdManagerStub {
    /** Told that an ad failed to load. */
    public interface Listener {
        void onAdFailedToLoad(int errorCode) throws RemoteException;
    }

    public Listener listener;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new com.android.billingclient.api.d0_2(this, 6));
    }
}
