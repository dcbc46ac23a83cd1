package app.events2;

import android.os.Looper;

/** The session part of the app's measurement (c, a s0_2), which runs off the main thread. */
public final class i2_2 {
    public final Object c;

    public i2_2(s0_2 measurement) {
        this.c = measurement;
    }

    /** Checks that the call does not run on the main thread. */
    public void o() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Called on the main thread");
        }
    }

    /** Checks that the measurement's parts are there. */
    public void s() {
        s0_2 measurement = (s0_2) c;
        s0_2.h(measurement.j);
        s0_2.i(measurement.r);
        s0_2.j(measurement.k);
    }
}
