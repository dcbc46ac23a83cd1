package jp.veltador.dallaren.couchdb.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import json.Exposed;
import json.JsonName;

/**
 * The logged-in user as the server sends it: the karte (profile) fields, the point balance and
 * the account's flags. The app keeps it as JSON in its preferences through the same converter.
 * The profile fields keep these names: the karte screen compares them by reflection.
 */
public class User {

    /**
     * Blood types by the index the server and the karte screens store. Unknown is a chosen
     * answer; Notset means the user has not answered.
     */
    public enum BloodTypeEnum {
        Notset(-2, "未設定"),
        Unknown(-1, "不明"),
        A(0, "A型"),
        B(1, "B型"),
        O(2, "O型"),
        AB(3, "AB型");

        private final int index;
        private final String name;

        BloodTypeEnum(int index, String name) {
            this.index = index;
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        /** The type stored under index; an index of no type reads as Notset. */
        public static BloodTypeEnum valueOf(int index) {
            for (BloodTypeEnum type : values()) {
                if (type.index == index) {
                    return type;
                }
            }
            return Notset;
        }
    }

    /** Required karte items by the ids the server gives them. */
    private static final long REQUIRED_NAME = 101000;
    private static final long REQUIRED_BIRTHDAY = 102000;
    private static final long REQUIRED_GENDER = 103000;
    private static final long REQUIRED_PREFECTURE = 104000;
    private static final long REQUIRED_BIRTHTIME = 105000;
    private static final long REQUIRED_BLOOD_TYPE = 106000;
    private static final long REQUIRED_MARITAL_STATUS = 107000;

    @Exposed
    @JsonName("_id")
    private String mId = "";
    @Exposed
    @JsonName("token")
    private String mToken = "";
    @Exposed
    @JsonName("name")
    private String mName = "";
    @Exposed
    @JsonName("first_name")
    private String mFirstName = "";
    @Exposed
    @JsonName("kana_name")
    private String mKanaName = "";
    @Exposed
    @JsonName("kana_first_name")
    private String mKanaFirstName = "";
    @Exposed
    @JsonName("gender")
    private String mGender = "";
    /** 0 while unset. */
    @Exposed
    @JsonName("birthday")
    private long mBirthday = 0;
    /** Long.MIN_VALUE while unset; -1 means the user does not know it. */
    @Exposed
    @JsonName("birthtime")
    private long mBirthtime = Long.MIN_VALUE;
    @Exposed
    @JsonName("blood_type")
    private int mBloodType = BloodTypeEnum.Notset.getIndex();
    /** -1 while unset, 0 for unknown, else the prefecture's place in the list plus one. */
    @Exposed
    @JsonName("prefecture_code")
    private int mPrefecture = -1;
    @Exposed
    @JsonName("marital_status")
    private String mMaritalStatus = "blank";
    @Exposed
    @JsonName("point_balance")
    private long mPoint;
    @Exposed
    @JsonName("point_almost_expired")
    private PointAlmostExpired mPointAlmostExpired;
    @Exposed
    @JsonName("recommend_required_point")
    private long mRecommendRequiredPoint;
    @Exposed
    @JsonName("has_recommend_today")
    private boolean mHasRecommendToday;
    @Exposed
    @JsonName("reward_uid")
    private String mRewardUid = "";
    @Exposed
    @JsonName("age_range")
    private String mAgeRange = "";
    @Exposed
    @JsonName("notification_setting")
    private NotificationSetting mNotificationSetting;
    @Exposed
    @JsonName("push_token")
    private String mPushToken = "";
    @Exposed
    @JsonName("is_push_enabled")
    private boolean mPushEnabled;
    @Exposed
    @JsonName("chance_point_icon_chat_status")
    private String mChancePointIconChatStatus = "";
    @Exposed
    @JsonName("chat_experience")
    private String mChatExperience = "";
    @Exposed
    @JsonName("favorite_fortune_teller_count")
    private long mFavoriteFortuneTellerCount;
    @Exposed
    @JsonName("total_spent_price")
    private long mTotalSpentPrice;
    @Exposed
    @JsonName("spent_price_recent_a_month")
    private long mSpentPriceRecentAMonth;
    @Exposed
    @JsonName("has_product_purchased")
    private boolean mHasProductPurchased;
    @Exposed
    @JsonName("has_external_product_purchased")
    private boolean mHasExternalPayment;
    @Exposed
    @JsonName("auto_payment")
    private boolean mAutoPayment;
    @Exposed
    @JsonName("credit_cards")
    private List<Object> mCreditCards = new ArrayList<>();
    /** Kept with the stored JSON, so that a stored null user reads back as one. */
    @Exposed
    @JsonName("null_user")
    private boolean mNullUser;

    public User() {
    }

    /** A copy whose karte fields can be edited without touching the original. */
    public User(User user) {
        mId = user.mId;
        mToken = user.mToken;
        mName = user.mName;
        mFirstName = user.mFirstName;
        mKanaName = user.mKanaName;
        mKanaFirstName = user.mKanaFirstName;
        mGender = user.mGender;
        mBirthday = user.mBirthday;
        mBirthtime = user.mBirthtime;
        mBloodType = user.mBloodType;
        mPrefecture = user.mPrefecture;
        mMaritalStatus = user.mMaritalStatus;
        mPoint = user.mPoint;
        mPointAlmostExpired = user.mPointAlmostExpired;
        mRecommendRequiredPoint = user.mRecommendRequiredPoint;
        mHasRecommendToday = user.mHasRecommendToday;
        mRewardUid = user.mRewardUid;
        mAgeRange = user.mAgeRange;
        mNotificationSetting = user.mNotificationSetting;
        mPushToken = user.mPushToken;
        mPushEnabled = user.mPushEnabled;
        mChancePointIconChatStatus = user.mChancePointIconChatStatus;
        mChatExperience = user.mChatExperience;
        mFavoriteFortuneTellerCount = user.mFavoriteFortuneTellerCount;
        mTotalSpentPrice = user.mTotalSpentPrice;
        mSpentPriceRecentAMonth = user.mSpentPriceRecentAMonth;
        mHasProductPurchased = user.mHasProductPurchased;
        mHasExternalPayment = user.mHasExternalPayment;
        mAutoPayment = user.mAutoPayment;
        mCreditCards = new ArrayList<>(user.mCreditCards);
        mNullUser = user.mNullUser;
    }

    /** Stands for "no one logged in": it has no token and isNullUser() holds. */
    public static User createNullUser() {
        User user = new User();
        user.mNullUser = true;
        return user;
    }

    /** A user with every karte field unset. */
    public static User createEmptyUser() {
        return new User();
    }

    /** The karte fields under the names the server's updateUser takes. */
    public static JSONObject toKarteJson(User user) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", user.mName);
        json.put("kana_name", user.mKanaName);
        json.put("first_name", user.mFirstName);
        json.put("kana_first_name", user.mKanaFirstName);
        json.put("gender", user.mGender);
        json.put("birthday", user.mBirthday);
        json.put("birthtime", user.mBirthtime);
        json.put("prefecture_code", user.mPrefecture);
        json.put("blood_type", user.mBloodType);
        json.put("marital_status", user.mMaritalStatus);
        return json;
    }

    /**
     * True when every karte item whose id is listed is filled in; ids of no item are passed
     * over.
     */
    public final boolean meetsRequiredItems(List<?> ids) {
        for (Object id : ids) {
            long item = ((Number) id).longValue();
            if ((item == REQUIRED_NAME && (mName.isEmpty() || mFirstName.isEmpty()))
                    || (item == REQUIRED_BIRTHDAY && !hasBirthday())
                    || (item == REQUIRED_GENDER && !hasGender())
                    || (item == REQUIRED_PREFECTURE && !hasPrefecture())
                    || (item == REQUIRED_BIRTHTIME && !hasBirthtime())
                    || (item == REQUIRED_BLOOD_TYPE && !hasBloodType())
                    || (item == REQUIRED_MARITAL_STATUS && !hasMaritalStatus())) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasRequiredInfo(List<?> ids) {
        return meetsRequiredItems(ids);
    }

    public final boolean hasRequiredProfile(List<?> ids) {
        return meetsRequiredItems(ids);
    }

    public final boolean isNullUser() {
        return mNullUser;
    }

    public final boolean isTokenEmpty() {
        return mToken == null || mToken.isEmpty();
    }

    /** The karte counts as registered once both parts of the name are given. */
    public final boolean isRegistered() {
        return !mName.isEmpty() && !mFirstName.isEmpty();
    }

    public final String getId() {
        return mId;
    }

    public final String getToken() {
        return mToken;
    }

    public final String getUserToken() {
        return mToken;
    }

    public final String getName() {
        return mName;
    }

    public final String getName2() {
        return mName;
    }

    public final void setName(String name) {
        mName = name;
    }

    public final String getFirstName() {
        return mFirstName;
    }

    public final void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    /** Family name, then given name, with a space between when both are given. */
    public final String getFullName() {
        return (mName + " " + mFirstName).trim();
    }

    public final String getKanaName() {
        return mKanaName;
    }

    public final void setKanaName(String kanaName) {
        mKanaName = kanaName;
    }

    public final String getKanaFirstName() {
        return mKanaFirstName;
    }

    public final void setKanaFirstName(String kanaFirstName) {
        mKanaFirstName = kanaFirstName;
    }

    public final String getGender() {
        return mGender;
    }

    public final void setGender(String gender) {
        mGender = gender;
    }

    public final boolean hasGender() {
        return !mGender.isEmpty();
    }

    public final long getBirthday() {
        return mBirthday;
    }

    public final void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    public final boolean hasBirthday() {
        return mBirthday != 0;
    }

    public final long getBirthtime() {
        return mBirthtime;
    }

    public final void setBirthtime(long birthtime) {
        mBirthtime = birthtime;
    }

    public final void setBirthTime(long birthtime) {
        mBirthtime = birthtime;
    }

    public final boolean hasBirthtime() {
        return mBirthtime != Long.MIN_VALUE;
    }

    public final int getBloodType() {
        return mBloodType;
    }

    public final void setBloodType(int bloodType) {
        mBloodType = bloodType;
    }

    public final boolean hasBloodType() {
        return mBloodType != BloodTypeEnum.Notset.getIndex();
    }

    public final int getPrefecture() {
        return mPrefecture;
    }

    public final int getPrefectureIndex() {
        return mPrefecture;
    }

    public final void setPrefecture(int prefecture) {
        mPrefecture = prefecture;
    }

    public final boolean hasPrefecture() {
        return mPrefecture != -1;
    }

    public final String getMaritalStatus() {
        return mMaritalStatus;
    }

    public final void setMaritalStatus(String maritalStatus) {
        mMaritalStatus = maritalStatus;
    }

    public final boolean hasMaritalStatus() {
        return !"blank".equals(mMaritalStatus);
    }

    /** The point balance. */
    public final long getPoints() {
        return mPoint;
    }

    public final long getPoint() {
        return mPoint;
    }

    public final long getPointBalance() {
        return mPoint;
    }

    public final long pointBalance() {
        return mPoint;
    }

    public final void setPointBalance(int pointBalance) {
        mPoint = pointBalance;
    }

    /** The points next to expire; an expiry below zero means none expire. */
    public final PointAlmostExpired getPointAlmostExpired() {
        return mPointAlmostExpired;
    }

    public final long getRecommendRequiredPoint() {
        return mRecommendRequiredPoint;
    }

    public final boolean hasRecommendToday() {
        return mHasRecommendToday;
    }

    public final String getRewardUid() {
        return mRewardUid;
    }

    public final String getAgeRange() {
        return mAgeRange;
    }

    public final NotificationSetting getNotificationSetting() {
        return mNotificationSetting;
    }

    public final String getPushToken() {
        return mPushToken;
    }

    public final boolean isPushEnabled() {
        return mPushEnabled;
    }

    public final String getChancePointIconChatStatus() {
        return mChancePointIconChatStatus;
    }

    public final String getChatExperience() {
        return mChatExperience;
    }

    public final long getFavoriteFortuneTellerCount() {
        return mFavoriteFortuneTellerCount;
    }

    public final long getTotalSpentPrice() {
        return mTotalSpentPrice;
    }

    public final long getSpentPriceRecentAMonth() {
        return mSpentPriceRecentAMonth;
    }

    public final boolean hasProductPurchased() {
        return mHasProductPurchased;
    }

    public final boolean hasExternalPayment() {
        return mHasExternalPayment;
    }

    public final boolean isExternalPayment() {
        return mHasExternalPayment;
    }

    public final boolean isAutoPaymentEnabled() {
        return mAutoPayment;
    }

    public final List<Object> getCreditCards() {
        return mCreditCards;
    }
}
