/*
 * A lighter teller record carrying list-level data such as ranking, status texts, prices and
 * schedule. It also holds the nested value types, including TellerRequiredPoint, which
 * FortuneTeller uses as well. It is filled through its annotated fields or by the copying
 * constructor, which takes only a few identity fields from a FortuneTeller. Getters turn null
 * names and URLs into empty strings, build avatar URLs from file ids when no URL is stored, and
 * format the schedule time for display. The status predicates reuse FortuneTeller's constants.
 */
package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import json.Exposed;
import json.JsonName;

public class FortuneTellerShort implements Serializable {

    /**
     * Named point with a type string; its getters return an empty string wherever the name or type
     * is null or empty.
     */
    public static class FortuneTellingPoint implements Serializable {
        public static final long TELLER_WELCOME_BEGINNER = 110000L;
        public static final String FORTUNE_TELLING_METHOD = "fortune_telling_method";
        public static final String FORTUNE_TELLING_REGION = "fortune_telling_region";
        public static final String FORTUNE_TELLING_STYLE = "fortune_telling_style";

        @JsonName("name")
        @Exposed
        private String mName = "";

        @JsonName("type")
        @Exposed
        private String mType = "";

        @JsonName("_id")
        @Exposed
        private long mId = 0L;

        @JsonName("uid")
        @Exposed
        private long mUid;

        public final String getName() {
            return mName == null || mName.isEmpty() ? "" : mName;
        }

        public final String getType() {
            return mType == null || mType.isEmpty() ? "" : mType;
        }

        public final long getUid() {
            return mUid;
        }
    }

    /**
     * Holds the prearranged login time in seconds, with 0 meaning no time is fixed;
     * getScheduleText depends on both.
     */
    public static class TellerSchedule implements Serializable {
        public static final long PREARRANGED_LOGINED_AT_UNFIXED = 0L;

        @JsonName("prearranged_logined_at")
        @Exposed
        long mPrearrangedLoginedAt;
    }

    @Exposed
    private double average_review_score;
    @JsonName("chat_status")
    @Exposed
    private String mChatStatus = "";
    @JsonName("mail_status")
    @Exposed
    private String mMailStatus = "";
    @JsonName("tel_status")
    @Exposed
    private String mTelStatus = "";
    @JsonName("display_voice_url")
    @Exposed
    private String mVoiceUrl = "";
    @JsonName("finished_fortune_telling_history_count")
    @Exposed
    private long chatCasesCount = 0L;

    @JsonName("finished_phone_history_count")
    @Exposed
    private long phoneCasesCount = 0L;

    @JsonName("finished_mail_history_count")
    @Exposed
    private long mailCasesCount = 0L;
    @Exposed
    private long fortune_telling_process_count;
    @Exposed
    private boolean is_new_face;
    @JsonName("ranking_number")
    @Exposed
    private int rankingNumber = 0;
    @Exposed
    private TellerRequiredPoint teller_required_point;
    @Exposed
    private NewTellerRequiredPoint new_teller_required_point;

    @JsonName("teller_pointback_campaign")
    @Exposed
    private TellerPointbackCampaign mTellerPointbackCampaign;

    @JsonName("teller_schedule")
    @Exposed
    private TellerSchedule mTellerSchedule;
    @Exposed
    private TellerTelephonePrice teller_telephone_price;
    @Exposed
    private long total_review_count;
    /**
     * Carries no annotations, unlike the fields around it; setChatBanner assigns it.
     */
    private TopScreenBanner chatBanner;
    @JsonName("_id")
    @Exposed
    private long mId;
    @JsonName("name")
    @Exposed
    private String mName;
    @JsonName("avatar_file_url")
    @Exposed
    private String mAvatarFileUrl;
    @JsonName("avatar_thumb_file_url")
    @Exposed
    private String mAvatarThumbFileUrl;
    @JsonName("main_avatar_file_url")
    @Exposed
    private String mMainAvatarFileUrl;
    @JsonName("online_status")
    @Exposed
    private String mOnlineStatus;
    @JsonName("status_text")
    @Exposed
    private String mStatusText;
    @JsonName("tel_status_text")
    @Exposed
    private String mTelStatusText;
    @JsonName("mail_status_text")
    @Exposed
    private String mMailStatusText;
    @JsonName("avatar_file_id")
    @Exposed
    private String mAvatarFileId;
    @JsonName("avatar_thumb_file_id")
    @Exposed
    private String mAvatarThumbFileId;
    @JsonName("last_login")
    @Exposed
    private long mLastLogin;
    @JsonName("is_super_top")
    @Exposed
    private boolean isSuperTop;
    @JsonName("fortune_telling_emphasize_points")
    @Exposed
    private ArrayList<FortuneTellingPoint> mTellingEmphasizePoints;
    @Exposed
    private boolean pause_status;

    /**
     * Copies only id, name, last login, online status and avatar file ids. Every other field keeps
     * its default: statuses are "", prices and URLs are null, and counts are 0. getAvatarUrl on
     * the copy therefore builds its URL from the file id.
     */
    public FortuneTellerShort(FortuneTeller fortuneTeller) {
        mId = fortuneTeller.getId();
        mName = fortuneTeller.getName();
        mLastLogin = fortuneTeller.getLastLogin();
        mOnlineStatus = fortuneTeller.getOnlineStatus();
        mAvatarFileId = fortuneTeller.getAvatarFileId();
        mAvatarThumbFileId = fortuneTeller.getAvatarThumbFileId();
    }

    /**
     * Leaves every field at its default.
     */
    public FortuneTellerShort() {

    }

    public final double getAverageReviewScore() {
        return average_review_score;
    }

    public final String getAvatarFileId() {
        return mAvatarFileId;
    }

    /**
     * Same order as getAvatarThumbUrl: the stored URL first, then a download URL built from the
     * file id, else "", so callers never get null.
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

    public final String getAvatarThumbUrl() {
        if (mAvatarThumbFileUrl != null && !mAvatarThumbFileUrl.equals("")) {
            return mAvatarThumbFileUrl;
        } else if (mAvatarThumbFileId != null && !mAvatarThumbFileId.equals("")) {
            return "https://app.example/service/api/filedownloader?file=" + mAvatarThumbFileId;
        } else {
            return "";
        }
    }

    public final TopScreenBanner getChatBanner() {
        return chatBanner;
    }

    public final long getId() {
        return mId;
    }

    public final boolean isNewFace() {
        return is_new_face;
    }

    public final String getMailStatusText() {
        return mMailStatusText;
    }

    public final String getMainAvatarFileUrl() {
        // Stores "" in place of null, so later calls see the empty string too.
        if (mMainAvatarFileUrl == null) {
            mMainAvatarFileUrl = "";
        }
        return mMainAvatarFileUrl;
    }

    public final String getName() {
        if (mName == null) {
            mName = "";
        }
        return mName;
    }

    public final NewTellerRequiredPoint getNewTellerRequiredPoint() {
        return new_teller_required_point;
    }

    /**
     * Returns "" when there is no schedule or when its time is the unfixed value 0; otherwise it
     * returns the formatted time.
     */
    public final String getScheduleText() {
        if (mTellerSchedule == null) {
            return "";
        }
        if (mTellerSchedule.mPrearrangedLoginedAt == TellerSchedule.PREARRANGED_LOGINED_AT_UNFIXED) {
            return "";
        }

        // ミリ秒
        Calendar calLoggedInAt = Calendar.getInstance();
        // The field holds seconds, and multiplying by 1000L in long arithmetic gives milliseconds,
        // e.g. 1500 becomes 1,500,000.
        calLoggedInAt.setTimeInMillis(mTellerSchedule.mPrearrangedLoginedAt * 1000L);
        Date scheduleDate = calLoggedInAt.getTime();
        // Calendar.getInstance and Locale.getDefault use the default time zone and locale, so the
        // text shows local month/day and hour:minute followed by 頃; H prints the hour without a
        // leading zero.
        return new SimpleDateFormat("MM/dd H:mm頃", Locale.getDefault()).format(scheduleDate);
    }

    public final int getRankingNumber() {
        return rankingNumber;
    }

    public final String getStatusText() {
        return mStatusText;
    }

    public final String getTelStatusText() {
        return mTelStatusText;
    }

    public final TellerPointbackCampaign getTellerPointbackCampaign() {
        return mTellerPointbackCampaign;
    }

    public final TellerRequiredPoint getTellerRequiredPoint() {
        return teller_required_point;
    }

    public final ArrayList getTellingEmphasizePoints() {
        return mTellingEmphasizePoints;
    }

    /**
     * Sum of the three finished counts, each defaulting to 0.
     */
    public final long getTotalCasesCount() {
        return chatCasesCount + phoneCasesCount + mailCasesCount;
    }

    public final String getVoiceUrl() {
        return mVoiceUrl;
    }

    /**
     * Also true when only telephone is active, so a teller whose chat is disabled but whose
     * telephone is active still counts as available.
     */
    public final boolean isChatAvailable() {
        return FortuneTeller.CHAT_STATUS_ACTIVE.equals(mChatStatus) || isTelActive();
    }

    public final boolean isChatDisabled() {
        return FortuneTeller.CHAT_STATUS_DISABLED.equals(mChatStatus);
    }

    public final boolean isTelActive() {
        return FortuneTeller.TEL_STATUS_ACTIVE.equals(mTelStatus);
    }

    /**
     * Same rule as in FortuneTeller: false when the object is null or when all three amounts are
     * still -1.
     */
    public final boolean hasNewTellerRequiredPoint() {
        return new_teller_required_point != null && ((new_teller_required_point.amount != -1) || (new_teller_required_point.getAmountTelPerMinute() != -1) || (new_teller_required_point.getAmountMail() != -1));
    }

    public final boolean isMailActive() {
        return FortuneTeller.MAIL_STATUS_ACTIVE.equals(mMailStatus);
    }

    /**
     * Null-checked, so a missing online status reads as not online.
     */
    public final boolean isOnline() {
        return mOnlineStatus != null && mOnlineStatus.equals(FortuneTeller.TELLER_STATUS_ONLINE);
    }

    public final boolean isSuperTop() {
        return isSuperTop;
    }

    public final void setChatBanner(TopScreenBanner mChatBanner) {
        this.chatBanner = mChatBanner;
    }

    public final void setId(long mId) {
        this.mId = mId;
    }

    @Override
    public final String toString() {
        return "FortuneTellerShort";
    }

    /**
     * A separate type from FortuneTeller.NewTellerRequiredPoint with the same fields; -1 in each
     * amount marks it as not provided.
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
     * Older price set used by both teller classes; all amounts default to -1, and
     * FortuneTeller.getAffordableCount treats a per-minute amount of 0 or below as no price.
     */
    public static class TellerRequiredPoint implements Serializable {

        @JsonName("amount")
        @Exposed
        int amount = -1;
        @JsonName("amount_tel_per_minute")
        @Exposed
        private int amount_tel_per_minute = -1;
        // メール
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
}
