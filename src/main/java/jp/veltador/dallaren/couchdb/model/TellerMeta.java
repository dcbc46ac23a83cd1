/*
 * Holds the flags describing the user's relation to one teller: partner info entered, blocked,
 * first-time reading, karte info, reviewed, and notifications on. It turns the partner flag into a
 * Japanese label, and it lets the first-time flag be cleared locally.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class TellerMeta {

    @Exposed
    @JsonName("has_user_partner_info")
    private boolean isHasUserPartnerInfo;

    @Exposed
    @JsonName("is_blocked")
    private boolean isBlocked;

    @Exposed
    @JsonName("is_first_time_fortune_telling")
    private boolean isFirstTimeFortuneTelling;

    @Exposed
    @JsonName("flag_has_user_karte_info")
    private boolean flagHasUserKarteInfo;

    @Exposed
    @JsonName("is_reviewed")
    private boolean isReviewed;

    @Exposed
    @JsonName("is_notification_enabled")
    private boolean isNotificationEnabled;

    public final boolean isBlocked() {
        return isBlocked;
    }

    /**
     * Gives "入力済" when the partner-info flag is set and "未入力" otherwise.
     */
    public final String getPartnerInfoLabel() {
        String partnerInfo;
        if (isHasUserPartnerInfo) {
            partnerInfo = "入力済";
        } else {
            partnerInfo = "未入力";
        }

        return partnerInfo;
    }

    public final boolean isFirstTimeFortuneTelling() { return isFirstTimeFortuneTelling; }

    public final boolean hasUserKarteInfo() { return flagHasUserKarteInfo; }

    /** The user has reviewed this teller. */
    public final boolean isReviewed() { return isReviewed; }

    /** The user takes push notifications from this teller. */
    public final boolean isEnabled() { return isNotificationEnabled; }

    /**
     * Changes only this object's field; nothing shown here sends the change on.
     */
    public final void clearFirstTimeFortuneTelling() { isFirstTimeFortuneTelling = false; }

    @Override
    public final String toString() {
        // Prints only the first-time flag and the partner-info flag.
        return "TellerMeta{" +
                "isFirstTimeFortuneTelling=" + isFirstTimeFortuneTelling +
                ", isHasUserPartnerInfo=" + isHasUserPartnerInfo +
                '}';
    }
}
