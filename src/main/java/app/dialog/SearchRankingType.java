/*
 * Sort orders for search rankings, stored in preferences by name.
 */
package app.dialog;

public enum SearchRankingType {
    Recommend,
    Review,
    History,
    Point;

    /**
     * Matches the name case-sensitively; any unknown name falls back to Recommend, and a null name
     * throws NullPointerException.
     */
    public static SearchRankingType toRankingType(String name) {
        if(name.equals(Recommend.name())) {
            return Recommend;
        } else if(name.equals(Review.name())) {
            return Review;
        } else if(name.equals(History.name())) {
            return History;
        } else if(name.equals(Point.name())) {
            return Point;
        }

        return Recommend;
    }
}
