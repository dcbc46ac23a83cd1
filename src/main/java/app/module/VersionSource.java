package app.module;

import android.content.Context;

/**
 * Tells which version of a loadable module is present in the app and which the device offers, so
 * the newer can be chosen.
 */
public interface VersionSource {
    int getResourceId(Context context, String moduleId, boolean forceStaging);

    int getFallbackId(Context context, String moduleId);
}
