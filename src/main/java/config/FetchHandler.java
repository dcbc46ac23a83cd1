package config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import configstore.ParameterResolver;

/**
 * Fetches remote configs: the headers sent with every fetch, the store of fetched configs and the
 * executor the fetch runs on. A fetch is skipped while the last one is younger than the minimum
 * interval.
 */
public class FetchHandler {
    public final Map<String, String> customHeaders = new HashMap<>();
    public final ParameterResolver.ConfigCache fetchedConfigs;
    public final Executor executor;

    public FetchHandler(ParameterResolver.ConfigCache fetchedConfigs, Executor executor) {
        this.fetchedConfigs = fetchedConfigs;
        this.executor = executor;
    }

    /** Whether the stored fetch is recent enough that no new fetch is needed. */
    public boolean isFresh(ConfigSnapshot stored, long minimumIntervalSeconds, long nowMillis) {
        return stored != null && stored.fetchTime.getTime() + minimumIntervalSeconds * 1000L > nowMillis;
    }
}
