/*
 * Supplies a new BaseFragment on each get by pulling one value from each injected supplier and
 * casting it to the matching parameter type. Both executor slots are filled from the static
 * ProviderModule.metricsSource rather than from a constructor argument. The constructor only
 * stores the suppliers; nothing is fetched until get is called.
 */
package app.click;

import android.app.Application;

import java.util.Map;

import app.click.base.ConfigSource;

import app.di.ProviderModule;

import app.inject.InstanceSupplier;

import app.source.AnalyticsSource;
import app.source.EventSource;
import app.source.ExecutorSource;
import app.source.MetricsSource;
import app.source.RepositorySource;
import app.source.StoreSource;

public final class ComponentProvider implements InstanceSupplier {
    public final InstanceSupplier repositoryProvider;
    public final InstanceSupplier configProvider;
    public final InstanceSupplier storeProvider;
    public final InstanceSupplier primaryExecutorProvider;
    public final InstanceSupplier applicationProvider;
    public final InstanceSupplier secondaryExecutorProvider;
    public final InstanceSupplier analyticsProvider;
    public final InstanceSupplier mapProvider;
    public final InstanceSupplier eventProvider;

    public ComponentProvider(InstanceSupplier configProvider, InstanceSupplier mapProvider, InstanceSupplier repositoryProvider, InstanceSupplier storeProvider, InstanceSupplier applicationProvider, InstanceSupplier analyticsProvider, InstanceSupplier eventProvider) {
        MetricsSource metricsSource = ProviderModule.metricsSource;
        this.configProvider = configProvider;
        this.mapProvider = mapProvider;
        this.repositoryProvider = repositoryProvider;
        // The executor supplier is read from ProviderModule.metricsSource once, when this provider
        // is constructed.
        this.primaryExecutorProvider = metricsSource;
        // Both executor slots share the same supplier.
        this.secondaryExecutorProvider = primaryExecutorProvider;
        this.storeProvider = storeProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public Object get() {
        // Each call builds a fresh BaseFragment. The executor supplier is asked twice, so the two
        // executor arguments are the same object only if that supplier returns the same instance
        // each time.
        return new BaseFragment((ConfigSource) configProvider.get(), (Map) mapProvider.get(), (RepositorySource) repositoryProvider.get(), (ExecutorSource) primaryExecutorProvider.get(), (ExecutorSource) secondaryExecutorProvider.get(), (StoreSource) storeProvider.get(), (Application) applicationProvider.get(), (AnalyticsSource) analyticsProvider.get(), (EventSource) eventProvider.get());
    }
}
