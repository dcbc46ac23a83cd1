package events;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Measurement settings: the manifest's meta-data flags, and feature flags that the config
 * provider may set.
 */
public class Config {
    public final Object host;
    public ConfigProvider provider;
    private Bundle metaData;
    private final Map<Object, Boolean> flags = new HashMap<>();

    public Config(Object host) {
        this.host = host;
    }

    private Bundle metaData() {
        if (metaData == null) {
            metaData = Bundle.EMPTY;
            try {
                android.content.Context context = ((MeasurementHost) host).context;
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    metaData = info.metaData;
                }
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                // no meta-data: every flag is unset
            }
        }
        return metaData;
    }

    /** A manifest flag, or null when the manifest does not set it. */
    public Boolean getBoolean(String key) {
        Bundle data = metaData();
        return data.containsKey(key) ? data.getBoolean(key) : null;
    }

    public void loadDefaults() {
        metaData = null;
        metaData();
    }

    public boolean isUploadSkipped() {
        return Boolean.TRUE.equals(getBoolean("firebase_analytics_skip_upload"));
    }

    public boolean hasCollectionOverride() {
        return getBoolean("firebase_analytics_collection_deactivated") != null
                || getBoolean("firebase_analytics_collection_enabled") != null;
    }

    public void setFlag(Object flag, boolean enabled) {
        flags.put(flag, enabled);
    }

    /** A feature flag; the provider's value, for an app or for all apps, wins over the default off. */
    public boolean isEnabled(String appId, Object flag) {
        if (provider != null) {
            Boolean value = provider.get(appId, flag);
            if (value != null) {
                return value;
            }
        }
        return Boolean.TRUE.equals(flags.get(flag));
    }
}
