package app.events2;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import w4.r_2;

/**
 * The app's measurement: the stored session state (j), its switches (i), its log (k), the
 * recorder of its events (r) and its clock (p).
 */
public final class s0_2 {
    /** The manifest switch that turns measurement off. */
    static final r_2 COLLECTION_ENABLED = new r_2("firebase_analytics_collection_enabled", true);

    public final SessionConfig j;
    public final MeasurementSettings i;
    public final MeasurementLog k;
    public final n1_2 r;
    public final Clock p;

    public s0_2(Context context) {
        j = new SessionConfig(context.getSharedPreferences("measurement_session", Context.MODE_PRIVATE));
        i = new MeasurementSettings(context);
        k = new MeasurementLog();
        r = new n1_2(context);
        p = DefaultClock.getInstance();
    }

    /** Whether the app measures at all. */
    public boolean e() {
        return i.x(null, COLLECTION_ENABLED);
    }

    /** The recorder whose pending events go out next. */
    public n1_2 o() {
        return r;
    }

    public static void h(SessionConfig config) {
        check(config);
    }

    public static void i(n1_2 events) {
        check(events);
    }

    public static void j(MeasurementLog log) {
        check(log);
    }

    private static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
