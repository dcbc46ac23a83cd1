package jp.veltador.dallaren.fragment;

/**
 * Rankings of the chat teller list. Each carries the page name it is reported under and the
 * ranking name sent to the server; Waiting is the paged list of tellers accepting now.
 */
public enum RankingType {
    Waiting("ChatWaiting", "waiting"),
    Popular("ChatPopular", "popular"),
    NewFace("ChatNewFace", "new_face"),
    ReviewScore("ChatReviewScore", "review_score"),
    Campaign("ChatCampaign", "campaign");

    private final String tapjoyPageName;
    private final String apiRankingType;

    RankingType(String tapjoyPageName, String apiRankingType) {
        this.tapjoyPageName = tapjoyPageName;
        this.apiRankingType = apiRankingType;
    }

    /**
     * Matches the constant name exactly; an unknown name gives Waiting.
     */
    public static RankingType toRankingType(String name) {
        for (RankingType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return Waiting;
    }

    public String getTapjoyPageName() {
        return tapjoyPageName;
    }

    public String getApiRankingType() {
        return apiRankingType;
    }

    /** The ranking a teller detail was opened from, as reported to analytics. */
    public String getRankingTypeFirebaseTracking() {
        return apiRankingType;
    }
}
