package a9;

import android.os.Trace;

/** Marks the start of a stream in the system trace, from d() to f(). */
public final class b {
    private b() {
    }

    public static void d() {
        Trace.beginSection("stream start");
    }

    public static void f() {
        Trace.endSection();
    }
}
