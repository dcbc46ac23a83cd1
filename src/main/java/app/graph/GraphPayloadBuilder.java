package app.graph;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.flow.AttributionLookup;

/**
 * Builds the body of an activity report: the event, the advertising id and whether tracking is
 * allowed, the anonymous id, and whether the user limits event use.
 */
public final class GraphPayloadBuilder {
    private GraphPayloadBuilder() {
    }

    public static JSONObject build(ActivityType type, AttributionLookup identifiers, String anonymousId, boolean limitEventUsage, Context context) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("event", type == ActivityType.MOBILE_INSTALL_EVENT ? "MOBILE_APP_INSTALL" : type.name());
        if (identifiers != null && identifiers.advertisingId != null) {
            payload.put("advertiser_id", identifiers.advertisingId);
            payload.put("advertiser_tracking_enabled", !identifiers.limitTracking);
        }
        if (anonymousId != null) {
            payload.put("anon_id", anonymousId);
        }
        payload.put("application_tracking_enabled", !limitEventUsage);
        payload.put("application_package_name", context.getPackageName());
        return payload;
    }
}
