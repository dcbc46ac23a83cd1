package app.source;

/**
 * The store of settings a component reads and writes.
 */
public interface RepositorySource {
}
