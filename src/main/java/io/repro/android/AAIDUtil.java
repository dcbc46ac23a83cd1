/*
 * Fetches the advertising ID on a background executor and passes it to a callback. The callback
 * gets an empty string when ad tracking is limited or the lookup throws a caught error. A static
 * flag is loaded from manifest meta-data and exposed through a getter. retrieveAAID never reads
 * that flag. The callback runs on the executor's thread, not the caller's.
 */
package io.repro.android;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

final class AAIDUtil {
    /**
     * Stays false until the manifest loader finds a Boolean value. It is left unchanged when the
     * key is absent or its value is invalid.
     */
    private static boolean aaidCollectionFlag = false;
    private static final String METADATA_KEY_AAID_COLLECTION_FLAG = "io.repro.android.AAIDCollectionEnabled";
    /**
     * Shared by all calls to retrieveAAID, since the field is static.
     */
    private static ExecutorService executor = Utils.newSingleThreadExecutor("io.repro.android.AAIDUtil");

    public interface Callback {
        void onRetrieveAAID(String str);
    }

    public static boolean getAaidCollectionFlag() {
        return aaidCollectionFlag;
    }

    public static void loadAaidCollectionFlagFromManifest() {
        Object obj;
        BaseBundle metaData = Utils.getMetaData();
        // A missing bundle or key returns silently, keeping the previous flag value.
        if (metaData != null && metaData.containsKey(METADATA_KEY_AAID_COLLECTION_FLAG)) {
            obj = metaData.get(METADATA_KEY_AAID_COLLECTION_FLAG);
            if (obj instanceof Boolean) {
                aaidCollectionFlag = ((Boolean) obj).booleanValue();
                Log.d(String.format("Loaded %s: '%b' from AndroidManifest", new Object[]{METADATA_KEY_AAID_COLLECTION_FLAG, Boolean.valueOf(aaidCollectionFlag)}));
                return;
            }
            // Any non-Boolean value, such as a String or Integer, is logged as an error and
            // ignored.
            Log.e(String.format("Invalid value set for %s: '%s'", new Object[]{METADATA_KEY_AAID_COLLECTION_FLAG, obj}));
        }
    }

    private static boolean isPlayServicesAvailable() {
        return true;
    }

    public static void retrieveAAID(final Context context, final Callback callback) {
        // Invalid arguments abort before any work is queued, so no callback is ever made.
        if (context == null || callback == null) {
            Assert.assertFailed("context and callback should not be null");
            return;
        }
        if (!isPlayServicesAvailable()) {
            Log.v("AdvertisingIdClient not found");
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                // Starts empty so every failure path still delivers a non-null string.
                String str = "";
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (!advertisingIdInfo.isLimitAdTrackingEnabled()) {
                        str = advertisingIdInfo.getId();
                    } else {
                        Log.v("AAID is disabled");
                    }
                } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    Log.v(e.getLocalizedMessage());
                } catch (Exception e) {
                    Log.e(e.getLocalizedMessage());
                } catch (NoClassDefFoundError e2) {
                    Log.w("The lib 'play-services-ads' seems to not be linked in. AAID not available. Orig err msg: " + e2.getLocalizedMessage());
                }
                // Called with the ID on success, or the empty string otherwise.
                callback.onRetrieveAAID(str);
            }
        });
    }
}
