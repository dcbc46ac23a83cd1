package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;
import java.util.ArrayList;

import jp.veltador.dallaren.IxrerexApp;

import t7.a_2;
import t7.c_2;

/**
 * Server-side teller profile. Fields missing from the payload keep their Java defaults: the price
 * objects stay null, the counts 0, chat, tel and voice "", while mail and online status stay null.
 */
public class FortuneTeller {

    /**
     * Chat, tel and mail use the same status words, so one string compares the same against any of
     * them; "full" exists only for mail.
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

    @c_2("_id")
    @a_2
    private long mId;
    @c_2("name")
    @a_2
    private String mName;
    @c_2("about")
    @a_2
    private String mAbout;
    @c_2("fortune_telling_methods")
    @a_2
    private ArrayList<FortuneTellingPoint> mFortuneTellingMethods;
    @c_2("fortune_telling_regions")
    @a_2
    private ArrayList<FortuneTellingPoint> mFortuneTellingRegions;
    @c_2("fortune_telling_emphasize_points")
    @a_2
    private ArrayList<FortuneTellingPoint> mTellingEmphasizePoints;
    @c_2("fortune_telling_styles")
    @a_2
    private ArrayList<FortuneTellingPoint> mTellingStyles;
    @c_2("fortune_telling_user_karte_infos")
    @a_2
    private ArrayList<FortuneTellingPoint> mFortuneTellingKarteInfos = new ArrayList<>();
    @c_2("avatar_file_id")
    @a_2
    private String mAvatarFileId;
    @c_2("avatar_thumb_file_id")
    @a_2
    private String mAvatarThumbFileId;
    @c_2("avatar_file_url")
    @a_2
    private String mAvatarFileUrl;
    @c_2("avatar_thumb_file_url")
    @a_2
    private String mAvatarThumbFileUrl;
    @c_2("main_avatar_file_url")
    @a_2
    private String mMainAvatarFileUrl;
    @c_2("chat_status")
    @a_2
    private String mChatStatus = "";
    @c_2("tel_status")
    @a_2
    private String mTelStatus = "";
    @c_2("mail_status")
    @a_2
    private String mMailStatus;
    @c_2("online_status")
    @a_2
    private String mOnlineStatus;
    @c_2("display_voice_url")
    @a_2
    private String mVoiceUrl = "";
    @c_2("teller_required_point")
    @a_2
    private TellerRequiredPoint teller_required_point;
    @c_2("new_teller_required_point")
    @a_2
    private NewTellerRequiredPoint new_teller_required_point;
    @c_2("teller_schedule")
    @a_2
    private TellerSchedule mTellerSchedule;
    @a_2
    private TellerTelephonePrice teller_telephone_price;
    @c_2("teller_pointback_campaign")
    @a_2
    private TellerPointbackCampaign mTellerPointbackCampaign;
    @c_2("teller_external_links")
    @a_2
    private ArrayList<TellerExternalLink> mTellerExternalLinks;
    @c_2("auto_payment")
    @a_2
    private boolean autoPayment;
    @c_2("auto_payment_upper_price")
    @a_2
    private long autoPaymentUpperPrice;
    /**
     * Defaults to false and changes only through its setter. The auto-payment ceiling counts
     * toward affordable minutes only when both this and autoPayment are true.
     */
    @a_2
    private boolean confirmAutoPaymentAvailable = false;
    @c_2("last_login")
    @a_2
    private long mLastLogin;
    @a_2
    private boolean is_new_face;
    @c_2("has_free_tickets")
    @a_2
    private boolean hasFreeTicket;
    @a_2
    private double average_review_score;
    @a_2
    private long total_review_count;
    @a_2
    private long fortune_telling_process_count;
    @c_2("_meta")
    @a_2
    private TellerMeta meta;

    @c_2("finished_fortune_telling_history_count")
    @a_2
    private long chatCasesCount = 0L;

    @c_2("finished_phone_history_count")
    @a_2
    private long phoneCasesCount = 0L;

    @c_2("finished_mail_history_count")
    @a_2
    private long mailCasesCount = 0L;

    @c_2("is_spam_user_result")
    @a_2
    private boolean isSpamUser;

    @c_2("teller_history_count")
    @a_2
    private String tellerExperience = "";
    @a_2
    private String role;
    @a_2
    private boolean pause_status;
    @a_2
    private long created;
    @a_2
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
     * Prefers the stored URL, then builds a download URL from the file id, else returns "". Null
     * and "" both count as missing for either field.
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
        // Divides by the new per-minute price when hasNewTellerRequiredPoint() holds, otherwise by
        // the old one; a price of zero or below, including the -1 default, yields 0. With
        // auto-payment the ceiling is added first: 1000 points plus a 2000 ceiling at 300 per
        // minute gives 10.
        double count;
        if (autoPayment && confirmAutoPaymentAvailable) {
            // If the new price object exists but its per-minute price is 0 or less, this branch
            // returns 0 rather than falling back to the old price.
            long potentialCount = IxrerexApp.getLoggedInUser().getPoints() + autoPaymentUpperPrice;
            if (hasNewTellerRequiredPoint()) {
                NewTellerRequiredPoint teller = new_teller_required_point;
                if (teller.getAmountTelPerMinute() <= 0) {
                    return 0;
                }
                count = potentialCount / teller.getAmountTelPerMinute();
            } else {
                TellerRequiredPoint teller = teller_required_point;
                if (teller.getAmountTelPerMinute() <= 0) {
                    return 0;
                }
                count = potentialCount / teller.getAmountTelPerMinute();
            }
        } else {
            // Unlike the auto-payment branch, a new price object without a positive per-minute
            // price falls through to the old price here.
            if (hasNewTellerRequiredPoint() && new_teller_required_point.getAmountTelPerMinute() > 0) {
                NewTellerRequiredPoint teller = new_teller_required_point;
                count = IxrerexApp.getLoggedInUser().getPoints() / teller.getAmountTelPerMinute();
            } else {
                TellerRequiredPoint teller = teller_required_point;
                if (teller.getAmountTelPerMinute() > 0) {
                    count = IxrerexApp.getLoggedInUser().getPoints() / teller.getAmountTelPerMinute();
                } else {
                    return 0;
                }
            }
        }
        // Both operands of the division are integers, so the quotient is already whole and floor
        // leaves it unchanged, e.g. 1000 / 300 is 3.
        return (long) Math.floor(count);
    }

    public final TellerMeta getMeta() { return meta; }

    public final String getName() {
        // Null is replaced by "" and stored, so neither this nor later calls return null.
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
     * Each count is 0 when its key is missing, so 3 chat, 2 phone and no mail entry gives 5.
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
     * -1 is each price field's default and marks it as not sent. The object counts as present when
     * any one of the three differs from -1, so an amount of 0 alone is enough.
     */
    public final boolean hasNewTellerRequiredPoint() {
        return new_teller_required_point != null && ((new_teller_required_point.amount != -1) || (new_teller_required_point.getAmountTelPerMinute() != -1) || (new_teller_required_point.getAmountMail() != -1));
    }

    public final boolean isAutoPayment() {
        return autoPayment;
    }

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
     * mMailStatus has no default and may be null; comparing from the constant's side then gives
     * false instead of throwing.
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

    /**
     * Returns a fixed label with no field values.
     */
    @Override
    public final String toString() {
        return "FortuneTeller";
    }

    /**
     * Every price starts at -1 so a field absent from the payload can be told apart from a real 0.
     */
    public static class NewTellerRequiredPoint implements Serializable {
        @c_2("amount")
        @a_2
        int amount = -1;
        @c_2("amount_tel_per_minute")
        @a_2
        private int amount_tel_per_minute = -1;
        @c_2("amount_mail")
        @a_2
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

    public static class TellerSchedule {
        @c_2("prearranged_logined_at")
        @a_2
        long mPrearrangedLoginedAt;
    }
}
