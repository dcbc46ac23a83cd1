package app.source;

/**
 * The background executor a component runs its work on.
 */
public interface ExecutorSource {
}
