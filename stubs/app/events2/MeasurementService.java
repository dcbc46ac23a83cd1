package app.events2;

import com.google.android.gms.measurement.internal.zzq;

import com.google.android.gms.measurement.internal.zzac;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import events.AnalyticsTracker;
import events.Config;
import events.ConfigProvider;
import events.EventDatabase;
import events.NetworkStateTracker;
import events.ReportBuilder;
import events.ServicePrefs;
import events.UploadController;
import events.UploadScheduler;
import events.UploadTask;

import time.DefaultClock;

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
    public UploadScheduler uploadScheduler;
    public ServicePrefs servicePrefs;
    /** The server settings that the config reads. */
    public ConfigProvider provider;
    /** How many upload parts the start expects to initialize. */
    public int expectedUploadComponents;
    /** Work handed in before the service started; run once it has. */
    public List<Runnable> pendingTasks;
    /** The host's log, when a host runs this service. */
    public EventLogger eventLogger;

    private final Config config = new Config(this);
    private final Map<String, Object> userProperties = new HashMap<>();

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

    /** Throws when the database was never created. */
    public static void requireInitialized(EventDatabase database) {
        checkInitialized(database);
    }

    public Config getConfig() {
        return config;
    }

    public DefaultClock getClock() {
        return DefaultClock.getInstance();
    }

    /** Runs the work handed in before the start, in order, once the service has started. */
    public void processPending() {
        if (!started || pendingTasks == null) {
            return;
        }
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** The start has finished: the work waiting for it runs. */
    public void onStarted() {
        processPending();
    }

    /** The info kept for the app, or null when the app never reported. */
    public synchronized zzq buildAppInfo(String appId) {
        return apps.get(appId);
    }

    /** Keeps the user property's value for the app. */
    public synchronized void setProperty(zzac property, zzq app) {
        userProperties.put(app.b + "/" + property.d_3.name, property.d_3.c());
    }

    /** Drops the user property for the app. */
    public synchronized void clearProperty(zzac property, zzq app) {
        userProperties.remove(app.b + "/" + property.d_3.name);
    }
}
