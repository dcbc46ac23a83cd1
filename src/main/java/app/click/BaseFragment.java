package app.click;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

import app.click.base.ClickListenerBase;
import app.click.base.ConfigSource;
import app.source.AnalyticsSource;
import app.source.EventSource;
import app.source.ExecutorSource;
import app.source.RepositorySource;
import app.source.StoreSource;

/**
 * Shows in-app messages over the app's activities: the message shown now, the activity it is
 * shown on, and the listener that hears what the user does with it.
 */
public final class BaseFragment {
    public final ConfigSource config;
    public final Map layouts;
    public final RepositorySource repository;
    public final ExecutorSource primaryExecutor;
    public final ExecutorSource secondaryExecutor;
    public final StoreSource store;
    public final Application application;
    public final AnalyticsSource analytics;
    public final EventSource events;
    public ClickListenerBase clickListener;
    public Activity pendingActivity;
    public Object shownMessage;

    public BaseFragment(ConfigSource config, Map layouts, RepositorySource repository, ExecutorSource primaryExecutor,
            ExecutorSource secondaryExecutor, StoreSource store, Application application, AnalyticsSource analytics,
            EventSource events) {
        this.config = config;
        this.layouts = layouts;
        this.repository = repository;
        this.primaryExecutor = primaryExecutor;
        this.secondaryExecutor = secondaryExecutor;
        this.store = store;
        this.application = application;
        this.analytics = analytics;
        this.events = events;
    }

    /** Ends the message after a click on activity: it is no longer shown there. */
    public void finishClick(Activity activity) {
        if (activity == pendingActivity) {
            shownMessage = null;
        }
    }
}
