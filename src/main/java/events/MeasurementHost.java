package events;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicInteger;


import base.HostedComponent;

/**
 * Holds the parts of app measurement (scheduler, config, storage, identity, preferences, log,
 * analytics, sessions) and counts how many of them were initialized at start.
 */
public class MeasurementHost {
    public final Context context;
    public final String customAppId;
    public final long startTime;
    public final AnalyticsTracker scheduler;
    public final Config config;
    public final Utils utils;
    public final Preferences prefs;
    public final Logger log;
    public final AnalyticsController analytics;
    public final SessionManager sessionManager;
    public EventStorage storage;
    public AppIdentity identity;
    public EnvironmentInfo environment;
    public AuthWebDialogFragment serviceClient;
    public int expectedComponents;
    public final AtomicInteger initializedComponents = new AtomicInteger();
    public boolean started;

    public MeasurementHost(Context context, String customAppId, Logger log) {
        this.context = context;
        this.customAppId = customAppId;
        this.startTime = System.currentTimeMillis();
        this.log = log;
        this.scheduler = new AnalyticsTracker();
        this.config = new Config(this);
        this.utils = new Utils(this);
        this.prefs = new Preferences(this);
        this.analytics = new AnalyticsController(this);
        this.sessionManager = new SessionManager(this);
        // utils, prefs and identity are counted by the start; storage, environment and the
        // service client count themselves.
        this.expectedComponents = 6;
    }

    /** Throws when a part is missing or, for a hosted part, not yet initialized. */
    public static void requireReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (component instanceof HostedComponent && !((HostedComponent) component).initialized) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public static void requireStarted(Object component) {
        requireReady(component);
    }

    public static void requireInitialized(Object component) {
        requireReady(component);
    }

    public AppIdentity getIdentity() {
        requireReady(identity);
        return identity;
    }

    public EventStorage getEventStore() {
        requireReady(storage);
        return storage;
    }

    public AuthWebDialogFragment getServiceClient() {
        requireReady(serviceClient);
        return serviceClient;
    }

    /** Collection is on unless the manifest turns it off or the user's choice stored says so. */
    public boolean isEnabled() {
        Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
        if (deactivated != null && deactivated) {
            return false;
        }
        Boolean stored = prefs.getMeasurementEnabled();
        if (stored != null) {
            return stored;
        }
        Boolean manifest = config.getBoolean("firebase_analytics_collection_enabled");
        return manifest == null || manifest;
    }

    /** Ready when started, allowed to collect, and able to reach the network. */
    public boolean isReady() {
        if (!started || !isEnabled()) {
            return false;
        }
        return utils.hasPermission("android.permission.INTERNET")
                && utils.hasPermission("android.permission.ACCESS_NETWORK_STATE");
    }

    static boolean isDebuggable(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    static boolean hasComponent(Context context, android.content.ComponentName name, boolean service) {
        try {
            PackageManager pm = context.getPackageManager();
            if (service) {
                return pm.getServiceInfo(name, 0).enabled;
            }
            return pm.getReceiverInfo(name, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
