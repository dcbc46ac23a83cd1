package app.events2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import w4.r_2;

/** The measurement switches of the app: each is its manifest meta-data, or its default. */
public final class MeasurementSettings {
    private final Context context;

    public MeasurementSettings(Context context) {
        this.context = context;
    }

    /** Whether the switch is on; the app id is for the switches kept per app, which none is here. */
    public boolean x(String applicationId, r_2 flag) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? flag.defaultValue : metaData.getBoolean(flag.name, flag.defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            return flag.defaultValue;
        }
    }
}
