/*
 * Reads the package name and two app IDs once, in initialize, and serves them to measurement
 * afterwards. One ID comes from a string resource looked up by name, the other from manifest
 * meta-data; either is null when absent. onIdChanged counts ID changes and clears the stored
 * instance ID.
 */
package events;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import base.HostedComponent;

/** Who this app is to measurement: package name and the app IDs read from its resources. */
public class AppIdentity extends HostedComponent {
    public final long createdAt;
    public String packageName;
    public String gmpAppId;
    public String admobAppId;
    public String currentId;
    public int idChanges;

    public AppIdentity(MeasurementHost host, long createdAt) {
        super(host);
        this.createdAt = createdAt;
    }

    @Override
    public void initialize() {
        Context context = ((MeasurementHost) host).context;
        packageName = context.getPackageName();
        gmpAppId = readString(context, "google_app_id");
        admobAppId = readMetaData(context, "com.google.android.gms.ads.APPLICATION_ID");
        ((MeasurementHost) host).initializedComponents.incrementAndGet();
    }

    private static String readString(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 when no string resource has this name, and that is turned into
        // null instead of a lookup failure.
        return id == 0 ? null : resources.getString(id);
    }

    private static String readMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A manifest with no meta-data, or a package the manager cannot find, yields null
            // instead of an error.
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }

    @Override
    public void checkInitialized() {
        // packageName is set by initialize, so null here means initialize has not run yet.
        if (packageName == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** The app instance changed its ID: what was kept for the old one is dropped. */
    public void onIdChanged() {
        idChanges++;
        ((MeasurementHost) host).prefs.instanceId.set(null);
    }
}
