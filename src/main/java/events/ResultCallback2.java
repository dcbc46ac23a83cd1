package events;

import app.events2.MeasurementService;

/** Gives a user property to the measurement service, which sets or clears it. */
public class ResultCallback2 {
    public final MeasurementService service;

    public ResultCallback2(MeasurementService service) {
        this.service = service;
    }
}
