package com.google.android.gms.measurement.internal;

import app.events2.EventLogger;

/** The measurement service as loaded in the app's process: b_3 is the measurement it serves. */
public class AppMeasurementDynamiteService {
    public EventLogger b_3;
}
