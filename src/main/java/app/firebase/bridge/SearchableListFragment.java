package app.firebase.bridge;

/**
 * The stream of in-app messages that are due to be shown.
 */
public interface SearchableListFragment {
}
