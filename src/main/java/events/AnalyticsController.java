/*
 * Holds consent, the collection switch and the instance ID for a MeasurementHost. setConsent
 * stores a setting only when the host's preferences accept its priority. applyConsent sets the
 * in-memory value directly. setEnabled must run on the measurement worker and may persist the
 * choice first.
 */
package events;

import java.util.concurrent.atomic.AtomicReference;

import app.events2.ConsentSettings;

import base.HostedComponent;

/** The public side of measurement: consent, the collection switch, the app instance ID. */
public class AnalyticsController extends HostedComponent {
    public final ConsentTracker consentTracker;
    public final AtomicReference<String> instanceIdRef = new AtomicReference<>();
    public app.events2.EventInterceptor eventInterceptor;
    public ConsentSettings consent;
    public long consentTime;
    public boolean collectionEnabled;

    public AnalyticsController(MeasurementHost host) {
        super(host);
        consentTracker = new ConsentTracker(host);
        // The component counts as initialized as soon as it is constructed.
        initialized = true;
    }

    private MeasurementHost measurementHost() {
        return (MeasurementHost) host;
    }

    public void checkOnWorkerThread() {
        measurementHost().scheduler.checkOnWorkerThread();
    }

    /** Records a consent setting from a source that may replace the stored one. */
    public void setConsent(ConsentSettings settings, long time) {
        Preferences prefs = measurementHost().prefs;
        // When preferences refuse this priority, nothing is stored and consentTime keeps its old
        // value.
        if (!prefs.canApplyConsent(settings.priority)) {
            return;
        }
        prefs.setConsentSettings(settings);
        consentTime = time;
    }

    public void applyConsent(ConsentSettings settings) {
        consent = settings;
    }

    public void onCollectionEnabled() {
        collectionEnabled = true;
    }

    public void setEnabled(Boolean enabled, boolean persist) {
        checkOnWorkerThread();
        if (persist) {
            measurementHost().prefs.setMeasurementEnabled(enabled);
        }
        // A null choice counts as enabled, so only an explicit false turns collection off.
        collectionEnabled = enabled == null || enabled;
    }
}
