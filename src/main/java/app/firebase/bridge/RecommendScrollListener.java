package app.firebase.bridge;

/**
 * The programmatic triggers an app fires to show in-app messages.
 */
public interface RecommendScrollListener {
}
