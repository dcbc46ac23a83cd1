/*
 * Lists the sort orders offered for the chat teller list, each carrying a page name string.
 * Waiting is a plain list, while the other four constants map to a ranking SortOrder. toSortType
 * turns a stored constant name back into a constant.
 */
package jp.veltador.dallaren.fragment;

import app.api.SortOrder;

public enum ChatSortType {
    Waiting("ChatWaiting"),
    Popular("ChatPopular"),
    NewFace("ChatNewFace"),
    Recommended("ChatRecommended"),
    ReviewScore("ChatReviewScore");

    private final String tapjoyPageName;

    private ChatSortType(String name) {
        this.tapjoyPageName = name;
    }

    public String getTapjoyPageName() {
        return this.tapjoyPageName;
    }

    /**
     * True for exactly the four constants that getRankingSortType maps to a SortOrder;
     * FortuneTellerListFragment uses it to choose between the ranking request and the paged
     * search.
     */
    public boolean isRankingSortType() {
        switch (this) {
            case Popular:
            case NewFace:
            case Recommended:
            case ReviewScore:
                return true;
            default:
                return false;
        }
    }

    public SortOrder getRankingSortType() {
        switch (this) {
            case Popular:
                return SortOrder.popular;
            case NewFace:
                return SortOrder.new_face;
            case Recommended:
                return SortOrder.recommended;
            case ReviewScore:
                return SortOrder.review_score;
            default:
                // Waiting has no ranking order, so it yields null; callers should test
                // isRankingSortType first.
                return null;
        }
    }

    /**
     * Matches the exact constant names, so "NewFace" gives NewFace. Any other string, including
     * one that differs only in letter case, falls back to Waiting, and a null value throws
     * NullPointerException.
     */
    public static ChatSortType toSortType(String value) {
        if (value.equals(Waiting.name())) {
            return Waiting;
        }
        if (value.equals(Popular.name())) {
            return Popular;
        }
        if (value.equals(NewFace.name())) {
            return NewFace;
        }
        if (value.equals(Recommended.name())) {
            return Recommended;
        }
        if (value.equals(ReviewScore.name())) {
            return ReviewScore;
        }
        return Waiting;
    }
}
