package app.source;

import app.inject.InstanceSupplier;

/**
 * Supplies the background executor that components share for their metrics work.
 */
public interface MetricsSource extends InstanceSupplier {
}
