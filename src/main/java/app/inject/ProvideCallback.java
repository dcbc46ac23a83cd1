package app.inject;

/**
 * Told once the provider of a deferred dependency has been set.
 */
public interface ProvideCallback {
    void onProvided(Provider provider);
}
