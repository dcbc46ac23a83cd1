package adloading;

import android.content.Context;
import android.os.RemoteException;

/** Loads ads through the ad service's loader, which takes a request built for this context. */
public class AdLoader {
    /** The ad service side of a loader. */
    public interface Delegate {
        void loadAd(Object request) throws RemoteException;
    }

    public final Context context;
    public final Delegate delegate;

    public AdLoader(Context context, Delegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    public void loadAd(AdRequest request) {
        new Thread(new com.android.billingclient.api.x_2(8, this, request.parcel)).start();
    }
}
