/*
 * Holds one fortune teller's full profile, with fields annotated through the json package's
 * @Exposed and @JsonName, where @JsonName gives the key. Callers read it through getters, some of
 * which turn null or blank values into defaults, and through status predicates that compare the
 * raw status strings with the constants below. getAffordableCount combines the teller's per-minute
 * telephone price with the logged-in user's points. When auto payment is on and confirmed through
 * the setters, it also adds the auto payment ceiling. hasNewTellerRequiredPoint decides which of
 * the two price objects that calculation reads.
 */
package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;
import java.util.ArrayList;

import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort.TellerRequiredPoint;

import json.Exposed;
import json.JsonName;

public class FortuneTeller {

    /**
     * Chat, telephone and mail statuses share the strings "active", "paused" and "disabled", so a
     * status only has meaning together with the field it came from; mail alone adds a "full"
     * state.
     */
    public static final String CHAT_STATUS_ACTIVE      = "active";
    public static final String CHAT_STATUS_PAUSED      = "paused";
    public static final String CHAT_STATUS_DISABLED    = "disabled";
    public static final String TEL_STATUS_ACTIVE       = "active";
    public static final String TEL_STATUS_PAUSED       = "paused";
    public static final String TEL_STATUS_DISABLED     = "disabled";
    public static final String MAIL_STATUS_ACTIVE      = "active";
    public static final String MAIL_STATUS_PAUSED      = "paused";
    public static final String MAIL_STATUS_DISABLED    = "disabled";
    public static final String MAIL_STATUS_FULL        = "full";
    public static final String TELLER_STATUS_ONLINE    = "online";

    @JsonName("_id")
    @Exposed
    private long mId;
    @JsonName("name")
    @Exposed
    private String mName;
    @JsonName("about")
    @Exposed
    private String mAbout;
    @JsonName("fortune_telling_methods")
    @Exposed
    private ArrayList<FortuneTellingPoint> mFortuneTellingMethods;
    @JsonName("fortune_telling_regions")
    @Exposed
    private ArrayList<FortuneTellingPoint> mFortuneTellingRegions;
    @JsonName("fortune_telling_emphasize_points")
    @Exposed
    private ArrayList<FortuneTellingPoint> mTellingEmphasizePoints;
    @JsonName("fortune_telling_styles")
    @Exposed
    private ArrayList<FortuneTellingPoint> mTellingStyles;
    @JsonName("fortune_telling_user_karte_infos")
    @Exposed
    private ArrayList<FortuneTellingPoint> mFortuneTellingKarteInfos = new ArrayList<>();
    @JsonName("avatar_file_id")
    @Exposed
    private String mAvatarFileId;
    @JsonName("avatar_thumb_file_id")
    @Exposed
    private String mAvatarThumbFileId;
    @JsonName("avatar_file_url")
    @Exposed
    private String mAvatarFileUrl;
    @JsonName("avatar_thumb_file_url")
    @Exposed
    private String mAvatarThumbFileUrl;
    @JsonName("main_avatar_file_url")
    @Exposed
    private String mMainAvatarFileUrl;
    /**
     * Chat and telephone status start as empty strings, so their predicates return false until a
     * status arrives; mMailStatus has no default and may stay null, which the predicates tolerate
     * because they call equals on the constant.
     */
    @JsonName("chat_status")
    @Exposed
    private String mChatStatus = "";
    @JsonName("tel_status")
    @Exposed
    private String mTelStatus = "";
    @JsonName("mail_status")
    @Exposed
    private String mMailStatus;
    @JsonName("online_status")
    @Exposed
    private String mOnlineStatus;
    @JsonName("display_voice_url")
    @Exposed
    private String mVoiceUrl = "";
    /**
     * Older price object; its per-minute amount is the fallback in getAffordableCount when
     * new_teller_required_point is absent or still at its -1 defaults.
     */
    @JsonName("teller_required_point")
    @Exposed
    private TellerRequiredPoint teller_required_point;
    /**
     * Newer price object; getAffordableCount prefers it once hasNewTellerRequiredPoint reports any
     * amount other than -1.
     */
    @JsonName("new_teller_required_point")
    @Exposed
    private NewTellerRequiredPoint new_teller_required_point;
    @JsonName("teller_schedule")
    @Exposed
    private TellerSchedule mTellerSchedule;
    @Exposed
    private TellerTelephonePrice teller_telephone_price;
    @JsonName("teller_pointback_campaign")
    @Exposed
    private TellerPointbackCampaign mTellerPointbackCampaign;
    @JsonName("teller_external_links")
    @Exposed
    private ArrayList<TellerExternalLink> mTellerExternalLinks;
    /**
     * Together with confirmAutoPaymentAvailable, this decides whether autoPaymentUpperPrice is
     * added to the user's points in getAffordableCount; both must be true.
     */
    @JsonName("auto_payment")
    @Exposed
    private boolean autoPayment;
    @JsonName("is_gift_stopped")
    @Exposed
    private boolean giftStopped;
    @JsonName("auto_payment_upper_price")
    @Exposed
    private long autoPaymentUpperPrice;
    /**
     * Starts false, so the auto payment branch of getAffordableCount stays off unless this is set
     * true, for example through setConfirmAutoPaymentAvailable.
     */
    @Exposed
    private boolean confirmAutoPaymentAvailable = false;
    @JsonName("last_login")
    @Exposed
    private long mLastLogin;
    @Exposed
    private boolean is_new_face;
    @JsonName("has_free_tickets")
    @Exposed
    private boolean hasFreeTicket;
    @Exposed
    private double average_review_score;
    @Exposed
    private long total_review_count;
    @Exposed
    private long fortune_telling_process_count;
    @JsonName("_meta")
    @Exposed
    private TellerMeta meta;

    @JsonName("finished_fortune_telling_history_count")
    @Exposed
    private long chatCasesCount = 0L;

    @JsonName("finished_phone_history_count")
    @Exposed
    private long phoneCasesCount = 0L;

    @JsonName("finished_mail_history_count")
    @Exposed
    private long mailCasesCount = 0L;

    @JsonName("is_spam_user_result")
    @Exposed
    private boolean isSpamUser;

    @JsonName("teller_history_count")
    @Exposed
    private String tellerExperience = "";
    @Exposed
    private String role;
    @Exposed
    private boolean pause_status;
    @Exposed
    private long created;
    @Exposed
    private long modified;

    public final String getAbout() {
        return mAbout;
    }

    public final long getAutoPaymentUpperPrice() {
        return autoPaymentUpperPrice;
    }

    public final double getAverageReviewScore() {
        return average_review_score;
    }

    public final String getAvatarFileId() {
        return mAvatarFileId;
    }

    /**
     * Prefers the stored avatar URL; if that is null or empty it builds a download URL from the
     * avatar file id; if both are missing it returns an empty string rather than null.
     */
    public final String getAvatarUrl() {
        if (mAvatarFileUrl != null && !mAvatarFileUrl.equals("")) {
            return mAvatarFileUrl;
        } else if (mAvatarFileId != null && !mAvatarFileId.equals("")) {
            return "https://app.example/service/api/filedownloader?file=" + mAvatarFileId;
        } else {
            return "";
        }
    }

    public final String getAvatarThumbFileId() {
        return mAvatarThumbFileId;
    }

    /**
     * Returns the list field itself as a raw ArrayList, so callers share the teller's list; only
     * the karte info list starts non-null, and the other point lists stay null unless assigned.
     */
    public final ArrayList getFortuneTellingKarteInfos() {
        return mFortuneTellingKarteInfos;
    }

    public final ArrayList getFortuneTellingMethods() {
        return mFortuneTellingMethods;
    }

    public final ArrayList getFortuneTellingRegions() {
        return mFortuneTellingRegions;
    }

    public final long getId() {
        return mId;
    }

    public final boolean isNewFace() {
        return is_new_face;
    }

    public final long getLastLogin() {
        return mLastLogin;
    }

    public final String getMainAvatarFileUrl() {
        return mMainAvatarFileUrl;
    }

    /*
     * 電話可能な分数
     */
    public final long getAffordableCount() {
        // Works out how many telephone minutes the user can afford by dividing available points by
        // the per-minute price. With auto payment on and confirmed, available points are the
        // user's points plus autoPaymentUpperPrice; otherwise they are just the user's points.
        // Example: 500 points, upper price 1000 and 200 per minute give 1500 / 200 = 7. A missing
        // price or a price of 0 or below returns 0, which also keeps the division away from zero.
        double count;
        if (autoPayment && confirmAutoPaymentAvailable) {
            long potentialCount = IxrerexApp.getLoggedInUser().getPoints() + autoPaymentUpperPrice;
            // In this branch a new price object whose per-minute amount is 0 or below returns 0 at
            // once and does not fall back to teller_required_point.
            if (hasNewTellerRequiredPoint()) {
                NewTellerRequiredPoint teller = new_teller_required_point;
                if (teller.getAmountTelPerMinute() <= 0) {
                    return 0;
                }
                count = potentialCount / teller.getAmountTelPerMinute();
            } else {
                TellerRequiredPoint teller = teller_required_point;
                if (teller == null || teller.getAmountTelPerMinute() <= 0) {
                    return 0;
                }
                count = potentialCount / teller.getAmountTelPerMinute();
            }
        } else {
            // Unlike the auto payment branch, a new price object with a per-minute amount of 0 or
            // below falls through here to the older teller_required_point.
            if (hasNewTellerRequiredPoint() && new_teller_required_point.getAmountTelPerMinute() > 0) {
                NewTellerRequiredPoint teller = new_teller_required_point;
                count = IxrerexApp.getLoggedInUser().getPoints() / teller.getAmountTelPerMinute();
            } else {
                TellerRequiredPoint teller = teller_required_point;
                if (teller != null && teller.getAmountTelPerMinute() > 0) {
                    count = IxrerexApp.getLoggedInUser().getPoints() / teller.getAmountTelPerMinute();
                } else {
                    return 0;
                }
            }
        }
        // count holds a whole number from integer division, e.g. 700 / 200 = 3, and the floor and
        // cast return it as a long.
        return (long) Math.floor(count);
    }

    public final TellerMeta getMeta() { return meta; }

    /**
     * Stores "" in place of a null name, so this call and every later one never return null.
     */
    public final String getName() {
        if (mName == null) {
            mName = "";
        }
        return mName;
    }

    public final NewTellerRequiredPoint getNewTellerRequiredPoint() {
        return new_teller_required_point;
    }

    public final String getOnlineStatus() {
        return mOnlineStatus;
    }

    public final String getTellerExperience() {
        return tellerExperience;
    }

    public final ArrayList getTellerExternalLinks() {
        return mTellerExternalLinks;
    }

    public final TellerRequiredPoint getTellerRequiredPoint() {
        return teller_required_point;
    }

    public final ArrayList getTellingEmphasizePoints() {
        return mTellingEmphasizePoints;
    }

    public final ArrayList getTellingStyles() {
        return mTellingStyles;
    }

    /**
     * Sums the finished chat, phone and mail counts; any count that was never set adds its default
     * of 0.
     */
    public final long getTotalCasesCount() {
        return chatCasesCount + phoneCasesCount + mailCasesCount;
    }

    public final String getVoiceUrl() {
        return mVoiceUrl;
    }

    public final boolean hasFreeTicket() {
        return hasFreeTicket;
    }

    /**
     * Every amount in NewTellerRequiredPoint defaults to -1, so this is true only when the object
     * exists and at least one amount holds another value; an object with all three at -1 counts as
     * absent.
     */
    public final boolean hasNewTellerRequiredPoint() {
        return new_teller_required_point != null && ((new_teller_required_point.amount != -1) || (new_teller_required_point.getAmountTelPerMinute() != -1) || (new_teller_required_point.getAmountMail() != -1));
    }

    public final boolean isAutoPayment() {
        return autoPayment;
    }

    /** The teller takes no gifts for now. */
    public final boolean isGiftStopped() {
        return giftStopped;
    }

    /**
     * Each status predicate calls equals on the constant, so a null or empty status simply yields
     * false.
     */
    public final boolean isChatActive() {
        return CHAT_STATUS_ACTIVE.equals(mChatStatus);
    }
    public final boolean isChatDisabled() {
        return CHAT_STATUS_DISABLED.equals(mChatStatus);
    }

    public final boolean isChatPaused() {
        return CHAT_STATUS_PAUSED.equals(mChatStatus);
    }

    public final boolean isTelActive() {
        return TEL_STATUS_ACTIVE.equals(mTelStatus);
    }
    public final boolean isTelDisabled() {
        return TEL_STATUS_DISABLED.equals(mTelStatus);
    }
    public final boolean isTelPaused() {
        return TEL_STATUS_PAUSED.equals(mTelStatus);
    }

    /**
     * A status of "full" is checked apart from "active", so a full mail status makes isMailActive
     * false.
     */
    public final boolean isMailActive() { return MAIL_STATUS_ACTIVE.equals(mMailStatus); }
    public final boolean isMailFull() { return MAIL_STATUS_FULL.equals(mMailStatus); }

    public final boolean isSpamUser() {
        return isSpamUser;
    }

    public final void setAutoPayment(boolean autoPayment) {
        this.autoPayment = autoPayment;
    }

    public final void setAutoPaymentUpperPrice(long autoPaymentUpperPrice) {
        this.autoPaymentUpperPrice = autoPaymentUpperPrice;
    }

    public final void setConfirmAutoPaymentAvailable(boolean confirmAutoPaymentAvailable) {
        this.confirmAutoPaymentAvailable = confirmAutoPaymentAvailable;
    }

    @Override
    public final String toString() {
        return "FortuneTeller";
    }

    /**
     * Price set whose three amounts default to -1, which hasNewTellerRequiredPoint reads as not
     * provided; amount is package-private, so that method reads it directly while the others go
     * through getters.
     */
    public static class NewTellerRequiredPoint implements Serializable {
        @JsonName("amount")
        @Exposed
        int amount = -1;
        @JsonName("amount_tel_per_minute")
        @Exposed
        private int amount_tel_per_minute = -1;
        @JsonName("amount_mail")
        @Exposed
        private int amount_mail = -1;

        public final int getAmount() {
            return amount;
        }

        public final int getAmountMail() {
            return amount_mail;
        }

        public final int getAmountTelPerMinute() {
            return amount_tel_per_minute;
        }
    }

    /**
     * A separate type from FortuneTellerShort.TellerSchedule, with the same prearranged login
     * field but no unfixed constant and no Serializable.
     */
    public static class TellerSchedule {
        @JsonName("prearranged_logined_at")
        @Exposed
        long mPrearrangedLoginedAt;
    }
}
