package trace;

import android.os.Trace;

/** Marks points of the transport in the system trace, when tracing is on. */
public final class Tracing {
    private Tracing() {
    }

    public static void mark() {
        if (Trace.isEnabled()) {
            Trace.beginSection("AbstractStream.request");
            Trace.endSection();
        }
    }
}
