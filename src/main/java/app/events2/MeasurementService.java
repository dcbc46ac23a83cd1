package app.events2;

import com.google.android.gms.measurement.internal.zzq;

import java.util.HashMap;
import java.util.Map;

import events.AnalyticsTracker;
import events.EventDatabase;
import events.NetworkStateTracker;
import events.ReportBuilder;
import events.UploadController;
import events.UploadTask;

/**
 * A plain stand-in for the analytics measurement service, which is not rebuilt: it keeps, for as
 * long as the process runs, what each app told it (its latest app info, its consent, how often it
 * was processed) and the parts of its upload pass. Its work runs on one worker.
 */
public class MeasurementService {
    public final AnalyticsTracker scheduler = new AnalyticsTracker();
    public final events.Logger logger = new events.Logger();
    public MeasurementClient client;
    public boolean started;

    public int initializedUploadComponents;
    public NetworkStateTracker networkTracker;
    public EventDatabase database;
    public ReportBuilder reportBuilder;
    public UploadTask uploadTask;
    public UploadController uploadController;

    private final Map<String, zzq> apps = new HashMap<>();
    private final Map<String, ConsentSettings> consents = new HashMap<>();
    private final Map<String, Integer> processed = new HashMap<>();

    /** Throws when the part was never created. */
    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    /** Creates the store and the upload parts once. */
    public synchronized void ensureReady() {
        if (client != null) {
            return;
        }
        client = new MeasurementClient();
        networkTracker = new NetworkStateTracker(this);
        database = new EventDatabase(this);
        database.initialize();
        database.open();
        reportBuilder = new ReportBuilder(this);
        reportBuilder.initialize();
        uploadTask = new UploadTask(this, 1);
        uploadTask.initialize();
        uploadController = new UploadController(this);
        uploadController.initialize();
    }

    /** Throws unless ensureReady has run. */
    public void ensureInitialized() {
        if (client == null) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public void ensureStarted() {
        ensureInitialized();
        started = true;
    }

    public AnalyticsTracker getScheduler() {
        return scheduler;
    }

    public events.Logger getLogger() {
        return logger;
    }

    /** Keeps the app's latest info. */
    public synchronized void updateApp(zzq app) {
        apps.put(app.b, app);
    }

    /** Keeps the app's info and counts the run. */
    public synchronized void processApp(zzq app) {
        apps.put(app.b, app);
        processed.merge(app.b, 1, Integer::sum);
    }

    /** Drops what is kept for the app, as when its data is reset. */
    public synchronized void handleApp(zzq app) {
        apps.remove(app.b);
        consents.remove(app.b);
        processed.remove(app.b);
    }

    /** The consent kept for the app, or null. */
    public synchronized ConsentSettings getConsent(String appId) {
        return consents.get(appId);
    }

    public synchronized void setConsent(String appId, ConsentSettings consent) {
        consents.put(appId, consent);
    }
}
