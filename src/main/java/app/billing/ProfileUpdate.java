/*
 * Collects optional profile attributes in public fields and turns the ones that are set into a
 * UserPrefs whose source map is keyed by Japanese attribute labels. Callers create an instance,
 * set only the fields they want to send, and call toRequest; unset fields stay null or -1 and are
 * left out of the map. truncateToDay reduces a date to its day before it is stored in a Date
 * field.
 */
package app.billing;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 一括プロフィール更新リクエスト作成クラス
 *
 */
public final class ProfileUpdate {
    /** 更新フィールド：プッシュ許諾 */
    public Boolean pushConsent;
    /** 更新フィールド：アプリ内通知設定 */
    public Boolean inAppNotifySetting;
    /** 更新フィールド：お気に入り登録経験 */
    public Boolean favoriteRegistered;
    /** 更新フィールド：お気に入り人数 */
    public long favoriteCount;
    /** 更新フィールド：生年月日 */
    public Date birthday;
    /** 更新フィールド：性別 */
    public String gender;
    /** 更新フィールド：出身地 */
    public String birthplace;
    /** 更新フィールド：残りポイント */
    public long remainingPoints;
    /** 更新フィールド：課金履歴 */
    public String paymentHistory;
    /** 更新フィールド：課金経験 */
    public String paymentExperience;
    /** 更新フィールド：恋愛カテゴリ興味 */
    public Boolean tutorialLove;
    /** 更新フィールド：人生カテゴリ興味 */
    public Boolean tutorialLife;
    /** 更新フィールド：不倫カテゴリ興味 */
    public Boolean tutorialAffair;
    /** 更新フィールド：仕事カテゴリ興味 */
    public Boolean tutorialWork;
    /** 更新フィールド：家族カテゴリ興味 */
    public Boolean tutorialFamily;
    /** 更新フィールド：その他カテゴリ興味 */
    public Boolean tutorialOther;
    /** ★更新フィールド：初回起動日 */
    public Date firstLaunchDate;
    /** ★更新フィールド：最終起動日 */
    public Date lastLaunchDate;
    /** ★更新フィールド：最後に占いをした日 */
    public Date lastFortuneDate;
    /** 更新フィールド：結婚の状況 */
    public String maritalStatus;
    /** 更新フィールド：OS */
    public String os;
    /** 更新フィールド：ユーザー登録 */
    public String userRegistration;
    /** 更新フィールド：課金額 */
    public long paymentAmount;
    /** 更新フィールド：ミッション達成後の報酬 */
    public String missionReward;
    /** 更新フィールド：ポイントの有効期限 */
    public Date pointExpiry;
    /** 更新フィールド：メール鑑定の評価 */
    public String mailEvaluation;
    /** 更新フィールド：チャット鑑定経験 */
    public String chatEvaluation;
    /** 更新フィールド：WEB決済利用 */
    public String webPayment;
    /** 更新フィールド：直近1ヶ月の課金額 */
    public long recentMonthPayment;

    /**
     * Null for object fields and -1 for counts and amounts mean not set. toRequest tests exactly
     * these sentinels, so a count of 0 is still sent while -1 is not.
     */
    public ProfileUpdate() {
        this.pushConsent = null;
        this.inAppNotifySetting = null;
        this.favoriteRegistered = null;
        this.favoriteCount = -1;
        this.birthday = null;
        this.gender = null;
        this.birthplace = null;
        this.remainingPoints = -1;
        this.paymentHistory = null;
        this.paymentExperience = null;
        this.tutorialLove = null;
        this.tutorialLife = null;
        this.tutorialAffair = null;
        this.tutorialWork = null;
        this.tutorialFamily = null;
        this.tutorialOther = null;
        this.firstLaunchDate = null;
        this.lastLaunchDate = null;
        this.lastFortuneDate = null;
        this.maritalStatus = null;
        this.os = null;
        this.userRegistration = null;
        this.paymentAmount = -1;
        this.missionReward = null;
        this.pointExpiry = null;
        this.mailEvaluation = null;
        this.chatEvaluation = null;
        this.webPayment = null;
        this.recentMonthPayment = -1;
    }

    public static Date truncateToDay(Date orign) {
        if (orign == null) {
            return null;
        }
        // Formatting with a day-only pattern and parsing back drops hours, minutes, seconds and
        // milliseconds, so 15:30 on some day becomes 00:00 of that day; both steps use the default
        // time zone.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        String dateStr = df.format(orign);
        Date day = null;
        try {
            day = df.parse(dateStr);
        } catch (ParseException e) {
            // On a parse failure the trace is printed and null is returned, the same result as for
            // null input.
            e.printStackTrace();
        }
        return day;
    }

    /**
     * プロフィール更新リクエストデータ取得
     * @return プロフィール更新リクエストデータ
     */
    public final UserPrefs toRequest() {
        // A fresh map is built on each call from the current field values, so calling again after
        // setting more fields yields a request with all of them.
        UserPrefs ret = new UserPrefs();
        HashMap<String, Object> src = new HashMap<>();

        if (pushConsent != null) {
            src.put("プッシュ許諾", pushConsent);
        }
        if (inAppNotifySetting != null) {
            src.put("アプリ内通知設定(お知らせ受信時）", inAppNotifySetting);
        }
        if (favoriteRegistered != null) {
            // Unlike the other Boolean fields, which go in as Boolean values, this one is sent as
            // the string YES or NO.
            if (favoriteRegistered) {
                src.put("お気に入り登録経験", "YES");
            } else {
                src.put("お気に入り登録経験", "NO");
            }
        }
        // Zero is included and only negative values, such as the -1 default, are left out; the
        // same rule applies to every long field below.
        if (favoriteCount >= 0) {
            src.put("お気に入り人数", favoriteCount);
        }
        if (birthday != null) {
            src.put("生年月日", birthday);
        }
        if (gender != null) {
            src.put("性別", gender);
        }
        if (maritalStatus != null) {
            src.put("婚姻状況", maritalStatus);
        }
        if (birthplace != null) {
            src.put("出身地", birthplace);
        }
        if (remainingPoints >= 0) {
            // This label carries an _int suffix, unlike the other numeric labels.
            src.put("残りポイント_int", remainingPoints);
        }
        if (paymentHistory != null) {
            src.put("課金履歴", paymentHistory);
        }
        if (paymentExperience != null) {
            src.put("課金経験", paymentExperience);
        }
        if (firstLaunchDate != null) {
            src.put("初回起動日", firstLaunchDate);
        }
        if (lastLaunchDate != null) {
            src.put("最終起動日", lastLaunchDate);
        }
        if (lastFortuneDate != null) {
            src.put("最後に占いを実施した日", lastFortuneDate);
        }
        if (tutorialLove != null) {
            src.put("チュートリアルで選んだカテゴリ（恋愛）", tutorialLove);
        }
        if (tutorialLife != null) {
            src.put("チュートリアルで選んだカテゴリ（人生）", tutorialLife);
        }
        if (tutorialAffair != null) {
            src.put("チュートリアルで選んだカテゴリ（不倫・浮気）", tutorialAffair);
        }
        if (tutorialWork != null) {
            src.put("チュートリアルで選んだカテゴリ（仕事・お金）", tutorialWork);
        }
        if (tutorialFamily != null) {
            src.put("チュートリアルで選んだカテゴリ（家族/育児/人間関係）", tutorialFamily);
        }
        if (tutorialOther != null) {
            src.put("チュートリアルで選んだカテゴリ（その他）", tutorialOther);
        }
        if (os != null) {
            src.put("OS", os);
        }
        if (userRegistration != null) {
            src.put("ユーザー登録", userRegistration);
        }
        if (paymentAmount >= 0) {
            src.put("課金額", paymentAmount);
        }
        if (missionReward != null) {
            src.put("ミッション達成後の報酬", missionReward);
        }
        if (pointExpiry != null) {
            src.put("ポイントの有効期限", pointExpiry);
        }
        if (mailEvaluation != null) {
            src.put("メール鑑定の評価", mailEvaluation);
        }
        if (chatEvaluation != null) {
            src.put("チャット鑑定経験", chatEvaluation);
        }
        if (webPayment != null) {
            src.put("WEB決済利用", webPayment);
        }
        if (recentMonthPayment >= 0) {
            src.put("直近1ヶ月の課金額", recentMonthPayment);
        }

        // The map is attached by reference, so the returned request holds the instance built in
        // this call.
        ret.source = src;
        return ret;
    }

}
