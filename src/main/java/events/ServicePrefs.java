package events;

import app.events2.MeasurementService;

import com.google.android.gms.internal.ads.bc_2;

/** The upload service's own kept values, such as the time it first ran. */
public class ServicePrefs {
    public final MeasurementService service;
    public final bc_2 firstRunTime;

    public ServicePrefs(MeasurementService service) {
        this.service = service;
        firstRunTime = new bc_2(this, "first_run_time", 0L);
    }

    public void initialize() {
        service.initializedUploadComponents++;
    }
}
