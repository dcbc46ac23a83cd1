/*
 * Supplies ActivityCallback instances built from eight injected providers. Each get call asks
 * every provider for a value, casts each result to the type the matching ActivityCallback
 * parameter expects, and passes them in constructor order, so the order of the providers given to
 * this constructor must match that parameter order.
 */
package app.firebase.bridge;

import app.source.EventSource;
import factories.Factory;
import app.inject.Provider;
import settings.SettingsClient;

public final class ServiceProvider implements Factory {
  public final Provider sessionsProvider;
  public final Provider settingsProvider;
  public final Provider appInfoProvider;
  public final Provider installationsProvider;
  public final Provider sessionDetailsProvider;
  public final Provider eventsProvider;
  public final Provider configProvider;
  public final Provider publisherProvider;

  public ServiceProvider(
      Provider sessionsProvider,
      Provider settingsProvider,
      Provider appInfoProvider,
      Provider installationsProvider,
      Provider sessionDetailsProvider,
      Provider eventsProvider,
      Provider configProvider,
      Provider publisherProvider) {
    this.sessionsProvider = sessionsProvider;
    this.settingsProvider = settingsProvider;
    this.appInfoProvider = appInfoProvider;
    this.installationsProvider = installationsProvider;
    this.sessionDetailsProvider = sessionDetailsProvider;
    this.eventsProvider = eventsProvider;
    this.configProvider = configProvider;
    this.publisherProvider = publisherProvider;
  }

  @Override
  public final Object get() {
    // Provider field names do not match what they supply; for example sessionsProvider must yield
    // a SearchableListFragment and configProvider a FortuneTellerController, and a provider
    // returning any other type throws ClassCastException.
    return new ActivityCallback(
        (SearchableListFragment) sessionsProvider.get(),
        (SettingsClient) settingsProvider.get(),
        (RecommendScrollListener) appInfoProvider.get(),
        (CacheKey) installationsProvider.get(),
        (ProductCallback) sessionDetailsProvider.get(),
        (EventSource) eventsProvider.get(),
        (FortuneTellerController) configProvider.get(),
        (DialogSelectListener) publisherProvider.get());
  }
}
