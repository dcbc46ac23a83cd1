package app.support;

/**
 * What an AppHelpers subclass makes its product from.
 */
public interface Source {
}
