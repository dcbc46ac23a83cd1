package app.firebase.bridge;

/**
 * The installation id source that in-app message fetches identify the app with.
 */
public interface CacheKey {
}
