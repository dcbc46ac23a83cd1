package app.source;

/**
 * The on-device store a component keeps its data in.
 */
public interface StoreSource {
}
