/*
 * Five sort keys whose names are lowercase with underscores, like new_face.
 */
package app.api;

public enum SortOrder {
    popular,
    new_face,
    recommended,
    review_score,
    campaign
}
