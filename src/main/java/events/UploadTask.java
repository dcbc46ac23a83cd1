package events;

import app.events2.MeasurementService;

/**
 * The upload service's tasks, one class with a kind: 1 is the upload pass that sends stored
 * batches.
 */
public class UploadTask implements Runnable {
    public final MeasurementService service;
    public final int kind;
    public int runs;

    public UploadTask(MeasurementService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    public void initialize() {
        service.initializedUploadComponents++;
    }

    @Override
    public void run() {
        runs++;
        if (kind == 1 && service.uploadController != null) {
            service.uploadController.upload();
        }
    }
}
