package app.display;

/**
 * What a teller search screen lists: the results of the user's search, or the tellers waiting
 * for a consultation now. It is kept in the saved state, so it is Serializable as every enum is.
 */
public enum DisplayType {
    NORMAL_SEARCH_DISPLAY,
    WAITING_TELLERS_DISPLAY
}
