/*
 * Three ranking kinds, each holding a fixed page-name string that getTapjoyPageName returns.
 */
package jp.veltador.dallaren.fragment;

public enum RankingType2 {
    Waiting("TelWaiting"),
    Popular("TelPopular"),
    Campaign("TelCampaign");
    
    private final String tapjoyPageName;

    RankingType2(String str) {
        this.tapjoyPageName = str;
    }

    /**
     * Matches the constant name exactly and case-sensitively. "Popular" gives Popular, while
     * "popular" or any unknown string falls back to Waiting, and a null argument throws.
     */
    public static RankingType2 toRankingType(String str) {
        RankingType2 waiting = Waiting;
        if (str.equals(waiting.name())) {
            return waiting;
        }
        RankingType2 popular = Popular;
        if (str.equals(popular.name())) {
            return popular;
        }
        RankingType2 campaign = Campaign;
        return str.equals(campaign.name()) ? campaign : waiting;
    }

    public String getTapjoyPageName() {
        return this.tapjoyPageName;
    }
}
