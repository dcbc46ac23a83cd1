package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import t7.a_2;
import t7.c_2;

/**
 * Lighter teller record; FortuneTellingHistoryShort carries one under the "teller" key.
 */
public class FortuneTellerShort implements Serializable {

    public static class FortuneTellingPoint implements Serializable {
        public static final long TELLER_WELCOME_BEGINNER = 110000L;
        public static final String FORTUNE_TELLING_METHOD = "fortune_telling_method";
        public static final String FORTUNE_TELLING_REGION = "fortune_telling_region";
        public static final String FORTUNE_TELLING_STYLE = "fortune_telling_style";

        @c_2("name")
        @a_2
        private String mName = "";

        @c_2("type")
        @a_2
        private String mType = "";

        @c_2("_id")
        @a_2
        private long mId = 0L;

        @c_2("uid")
        @a_2
        private long mUid;

        public final String getName() {
            // Null comes back as "", so callers can use the result without a null check.
            return mName == null || mName.isEmpty() ? "" : mName;
        }

        public final String getType() {
            return mType == null || mType.isEmpty() ? "" : mType;
        }

        public final long getUid() {
            return mUid;
        }
    }

    public static class TellerSchedule implements Serializable {
        /**
         * A prearranged login time of 0 means none is fixed; getScheduleText then returns "".
         */
        public static final long PREARRANGED_LOGINED_AT_UNFIXED = 0L;

        @c_2("prearranged_logined_at")
        @a_2
        long mPrearrangedLoginedAt;
    }

    @a_2
    private double average_review_score;
    @c_2("chat_status")
    @a_2
    private String mChatStatus = "";
    @c_2("mail_status")
    @a_2
    private String mMailStatus = "";
    @c_2("tel_status")
    @a_2
    private String mTelStatus = "";
    @c_2("display_voice_url")
    @a_2
    private String mVoiceUrl = "";
    @c_2("finished_fortune_telling_history_count")
    @a_2
    private long chatCasesCount = 0L;

    @c_2("finished_phone_history_count")
    @a_2
    private long phoneCasesCount = 0L;

    @c_2("finished_mail_history_count")
    @a_2
    private long mailCasesCount = 0L;
    @a_2
    private long fortune_telling_process_count;
    @a_2
    private boolean is_new_face;
    @c_2("ranking_number")
    @a_2
    private int rankingNumber = 0;
    @a_2
    private TellerRequiredPoint teller_required_point;
    @a_2
    private NewTellerRequiredPoint new_teller_required_point;

    @c_2("teller_pointback_campaign")
    @a_2
    private TellerPointbackCampaign mTellerPointbackCampaign;

    @c_2("teller_schedule")
    @a_2
    private TellerSchedule mTellerSchedule;
    @a_2
    private TellerTelephonePrice teller_telephone_price;
    @a_2
    private long total_review_count;
    /**
     * Has no key mapping and is set only through setChatBanner.
     */
    private TopScreenBanner chatBanner;
    @c_2("_id")
    @a_2
    private long mId;
    @c_2("name")
    @a_2
    private String mName;
    @c_2("avatar_file_url")
    @a_2
    private String mAvatarFileUrl;
    @c_2("avatar_thumb_file_url")
    @a_2
    private String mAvatarThumbFileUrl;
    @c_2("main_avatar_file_url")
    @a_2
    private String mMainAvatarFileUrl;
    @c_2("online_status")
    @a_2
    private String mOnlineStatus;
    @c_2("status_text")
    @a_2
    private String mStatusText;
    @c_2("tel_status_text")
    @a_2
    private String mTelStatusText;
    @c_2("mail_status_text")
    @a_2
    private String mMailStatusText;
    @c_2("avatar_file_id")
    @a_2
    private String mAvatarFileId;
    @c_2("avatar_thumb_file_id")
    @a_2
    private String mAvatarThumbFileId;
    @c_2("last_login")
    @a_2
    private long mLastLogin;
    @c_2("is_super_top")
    @a_2
    private boolean isSuperTop;
    @c_2("fortune_telling_emphasize_points")
    @a_2
    private ArrayList<FortuneTellingPoint> mTellingEmphasizePoints;
    @a_2
    private boolean pause_status;

    /**
     * Copies only id, name, last login, online status and the avatar file ids. Everything else
     * keeps its defaults: statuses "", counts 0, price objects null, so
     * hasNewTellerRequiredPoint() is false and getAvatarUrl() falls back to the file id.
     */
    public FortuneTellerShort(FortuneTeller fortuneTeller) {
        mId = fortuneTeller.getId();
        mName = fortuneTeller.getName();
        mLastLogin = fortuneTeller.getLastLogin();
        mOnlineStatus = fortuneTeller.getOnlineStatus();
        mAvatarFileId = fortuneTeller.getAvatarFileId();
        mAvatarThumbFileId = fortuneTeller.getAvatarThumbFileId();
    }

    public FortuneTellerShort() {

    }

    public final double getAverageReviewScore() {
        return average_review_score;
    }

    public final String getAvatarFileId() {
        return mAvatarFileId;
    }

    /**
     * Same order as the full teller: stored URL, then a download URL built from the file id, then
     * "".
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

    /**
     * Thumbnail counterpart; it never falls back to the full-size avatar fields.
     */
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
        // Null becomes "" and is stored for later calls.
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

    public final String getScheduleText() {
        if (mTellerSchedule == null) {
            return "";
        }
        if (mTellerSchedule.mPrearrangedLoginedAt == TellerSchedule.PREARRANGED_LOGINED_AT_UNFIXED) {
            return "";
        }

        // ミリ秒
        Calendar calLoggedInAt = Calendar.getInstance();
        // The server value is in seconds; times 1000 gives milliseconds, e.g. 90 becomes 90000.
        calLoggedInAt.setTimeInMillis(mTellerSchedule.mPrearrangedLoginedAt * 1000L);
        Date scheduleDate = calLoggedInAt.getTime();
        // Uses the device's default time zone and locale. Month and day keep two digits, but the
        // hour has no leading zero, so nine past five in the morning shows as 5:09.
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

    public final long getTotalCasesCount() {
        return chatCasesCount + phoneCasesCount + mailCasesCount;
    }

    public final String getVoiceUrl() {
        return mVoiceUrl;
    }

    /**
     * True when chat is active or when tel is active, so a teller with paused chat but active tel
     * still counts as available.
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

    public final boolean hasNewTellerRequiredPoint() {
        return new_teller_required_point != null && ((new_teller_required_point.amount != -1) || (new_teller_required_point.getAmountTelPerMinute() != -1) || (new_teller_required_point.getAmountMail() != -1));
    }

    public final boolean isMailActive() {
        return FortuneTeller.MAIL_STATUS_ACTIVE.equals(mMailStatus);
    }

    public final boolean isOnline() {
        // A null status reads as offline.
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
     * Same shape as FortuneTeller's class of this name; -1 in a field means it was not sent.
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

    /**
     * -1 in a field means it was not sent, which keeps it distinct from a real price of 0.
     */
    public static class TellerRequiredPoint implements Serializable {

        @c_2("amount")
        @a_2
        int amount = -1;
        @c_2("amount_tel_per_minute")
        @a_2
        private int amount_tel_per_minute = -1;
        // メール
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
}
