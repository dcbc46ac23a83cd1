package app.di;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.source.MetricsSource;

/** The shared parts that components are given. */
public final class ProviderModule {
    private static final Executor METRICS_EXECUTOR = Executors.newSingleThreadExecutor();

    /** Supplies the one background executor that metrics work runs on. */
    public static final MetricsSource metricsSource = () -> METRICS_EXECUTOR;

    private ProviderModule() {
    }
}
