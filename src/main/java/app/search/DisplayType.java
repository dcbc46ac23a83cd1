package app.search;

/**
 * What a teller search list shows: the results of the user's search, or the tellers waiting now.
 */
public enum DisplayType {
    NORMAL_SEARCH_DISPLAY,
    WAITING_TELLERS_DISPLAY
}
