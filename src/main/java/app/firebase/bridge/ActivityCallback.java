/*
 * Holds the eight parts of the in-app messaging client as final fields; the constructor only
 * stores each argument, with no null check, copy or start, so all behaviour stays in the parts.
 */
package app.firebase.bridge;

import app.source.EventSource;
import settings.SettingsClient;

/**
 * The in-app messaging client: the parts it is made of, handed in by ServiceProvider.
 */
public final class ActivityCallback {
    public final SearchableListFragment messageStream;
    public final SettingsClient settings;
    public final RecommendScrollListener triggers;
    public final CacheKey installations;
    public final ProductCallback displayCallbacks;
    public final EventSource events;
    public final FortuneTellerController listeners;
    public final DialogSelectListener publisher;

    /**
     * Every parameter has its own type, so passing two of them in the wrong order does not
     * compile.
     */
    public ActivityCallback(SearchableListFragment messageStream, SettingsClient settings, RecommendScrollListener triggers,
            CacheKey installations, ProductCallback displayCallbacks, EventSource events,
            FortuneTellerController listeners, DialogSelectListener publisher) {
        this.messageStream = messageStream;
        this.settings = settings;
        this.triggers = triggers;
        this.installations = installations;
        this.displayCallbacks = displayCallbacks;
        this.events = events;
        this.listeners = listeners;
        this.publisher = publisher;
    }
}
