package app.events2;

/** What the measurement service's tasks reach it through. */
public final class ServiceHolder {
    public final MeasurementService service;

    public ServiceHolder(MeasurementService service) {
        this.service = service;
    }
}
