/*
 * Upload pass: skips while the tracker reports the network down, takes up to BATCH entries from
 * the database, builds one report from them and adds their number to a running count.
 */
package events;

import java.util.List;

import app.events2.MeasurementService;

/** Sends what the database holds while the network is up, in batches of at most 100. */
public class UploadController {
    static final int BATCH = 100;

    public final MeasurementService service;
    public byte[] lastReport;
    public int uploadedBatches;

    public UploadController(MeasurementService service) {
        this.service = service;
    }

    public void initialize() {
        service.initializedUploadComponents++;
    }

    public void upload() {
        // A null tracker lets the upload go ahead.
        if (service.networkTracker != null && !service.networkTracker.connected) {
            return;
        }
        List<byte[]> batches = service.database.take(BATCH);
        // When nothing was taken, lastReport keeps the previous report and the count is unchanged.
        if (batches.isEmpty()) {
            return;
        }
        lastReport = service.reportBuilder.build(batches);
        uploadedBatches += batches.size();
    }
}
