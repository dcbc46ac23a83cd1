/*
 * Queues event batches first-in first-out for a MeasurementService. initialize may run only once,
 * and it bumps the service's count of initialized upload components. Batches can be added only
 * after open.
 */
package events;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.events2.MeasurementService;

/** The upload service's queue of event batches, in the order they were stored. */
public class EventDatabase {
    public final MeasurementService service;
    private final ArrayDeque<byte[]> batches = new ArrayDeque<>();
    private boolean initialized;
    private boolean open;

    public EventDatabase(MeasurementService service) {
        this.service = service;
    }

    public void initialize() {
        // A second call throws, so the service's counter is bumped once per database.
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        initialized = true;
        service.initializedUploadComponents++;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public synchronized void open() {
        open = true;
    }

    public synchronized void add(byte[] batch) {
        if (!open) {
            throw new IllegalStateException("Database not open");
        }
        batches.add(batch);
    }

    /** Takes up to count batches off the front of the queue. */
    public synchronized List<byte[]> take(int count) {
        List<byte[]> taken = new ArrayList<>();
        // Stops at count or when the queue runs dry. For example, take(5) on three batches returns
        // all three and leaves the queue empty, and a count of zero or less returns an empty list.
        while (taken.size() < count && !batches.isEmpty()) {
            taken.add(batches.poll());
        }
        return taken;
    }

    public synchronized int size() {
        return batches.size();
    }
}
