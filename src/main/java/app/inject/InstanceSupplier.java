package app.inject;

/**
 * A provider of a component's dependency; see Provider.
 */
public interface InstanceSupplier extends Provider {
}
