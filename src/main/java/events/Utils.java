package events;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import base.HostedComponent;

/** Checks and helpers of app measurement that read the package and its manifest. */
public class Utils extends HostedComponent {
    public Utils(MeasurementHost host) {
        super(host);
    }

    private Context context() {
        return ((MeasurementHost) host).context;
    }

    public boolean hasPermission(String permission) {
        return context().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Debug mode is on for a debuggable build of this package. */
    public boolean isDebugApp(String packageName) {
        Context context = context();
        return packageName != null && packageName.equals(context.getPackageName()) && MeasurementHost.isDebuggable(context);
    }

    public static boolean isReceiverEnabled(Context context) {
        return MeasurementHost.hasComponent(context,
                new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), false);
    }

    public static boolean isServiceEnabled(Context context) {
        return MeasurementHost.hasComponent(context,
                new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), true);
    }

    /** True when the GMP app ID, or failing it the AdMob app ID, differs from the stored one. */
    public static boolean appIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        if (TextUtils.isEmpty(gmpAppId) && TextUtils.isEmpty(storedGmpAppId)) {
            if (!TextUtils.isEmpty(admobAppId)) {
                return !admobAppId.equals(storedAdmobAppId);
            }
            return !TextUtils.isEmpty(storedAdmobAppId);
        }
        if (TextUtils.isEmpty(gmpAppId) || TextUtils.isEmpty(storedGmpAppId)) {
            return !TextUtils.isEmpty(gmpAppId) || !TextUtils.isEmpty(admobAppId) || !TextUtils.isEmpty(storedAdmobAppId);
        }
        return !gmpAppId.equals(storedGmpAppId);
    }

    /** Answers a waiting receiver with one long value. */
    public void sendLong(com.google.android.gms.internal.measurement.l0_2 receiver, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            receiver.A0(bundle);
        } catch (RemoteException e) {
            MeasurementHost owner = (MeasurementHost) host;
            owner.log.error.logArg(e, "Error returning long value to wrapper");
        }
    }
}
