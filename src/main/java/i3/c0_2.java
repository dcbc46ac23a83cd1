package i3;

import android.os.IBinder;
import android.os.IInterface;

/** The proxy of the remote ad loader builder creator, reached through its binder. */
public class c0_2 implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator";

    private final IBinder remote;

    public c0_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
