package app.flow;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The device's advertising id and whether the user limits ad tracking, read from Play services.
 * It blocks, so it is read off the main thread.
 */
public final class AttributionLookup {
    public final String advertisingId;
    public final boolean limitTracking;

    public AttributionLookup(String advertisingId, boolean limitTracking) {
        this.advertisingId = advertisingId;
        this.limitTracking = limitTracking;
    }

    /** With no Play services answer, there is no id and tracking counts as limited. */
    public static AttributionLookup fetch(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AttributionLookup(info.getId(), info.isLimitAdTrackingEnabled());
        } catch (Exception e) {
            return new AttributionLookup(null, true);
        }
    }
}
