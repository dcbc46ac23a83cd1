package adclient;

import android.os.Handler;
import android.os.Looper;

/** The ad loader of the stub manager: a load fails through the manager's listener. */
public class AdLoaderStub {
    public final AdManagerStub owner;

    public AdLoaderStub(AdManagerStub owner) {
        this.owner = owner;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new com.android.billingclient.api.d0_2(this, 5));
    }
}
