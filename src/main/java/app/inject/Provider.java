package app.inject;

/**
 * Hands out an instance of what a component depends on, made or looked up when it is asked for.
 */
public interface Provider {
    Object get();
}
