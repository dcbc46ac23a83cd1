/*
 * Defines mail ranking types, each carrying a page name string, and maps a constant's name back to
 * its constant.
 */
package jp.veltador.dallaren.fragment;

/**
 * 占い師のランキング種別。
 */
public enum MailRankingType {
    Waiting("MailWaiting"),
    Popular("MailPopular"),
    Campaign("MailCampaign");

    private final String tapjoyPageName;
    private MailRankingType(String str) {
        tapjoyPageName = str;
    }

    public String getTapjoyPageName() {
        return tapjoyPageName;
    }

    /**
     * Text must match a constant's name exactly, such as "Popular" rather than "MailPopular";
     * unmatched text returns Waiting, and null throws NullPointerException.
     */
    public static MailRankingType toRankingType(String text) {
        if (text.equals(Waiting.name())) {
            return Waiting;
        } else if (text.equals(Popular.name())) {
            return Popular;
        } else if (text.equals(Campaign.name())) {
            return Campaign;
        }

        return Waiting;
    }
}
