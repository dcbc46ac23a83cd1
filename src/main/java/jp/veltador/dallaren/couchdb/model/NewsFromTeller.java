/*
 * Models one announcement posted by a phone fortune teller, filled from the JSON keys listed in
 * SerializedNames. Most string getters replace a null field with an empty string on first call and
 * store it, so callers never get null from them. getTellerIsNewFace does the same with false. Like
 * state arrives as the int isLiked plus a count; setIsLiked and setCountLiked can change both
 * locally, and isPostLiked reads that int on each call.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.Calendar;
import java.util.Date;

import json.Exposed;
import json.JsonName;

/**
 * 電話占い師からのお知らせデータモデル
 */
public class NewsFromTeller {
    /**
     * id
     */
    @Exposed
    @JsonName(SerializedNames.ID)
    private long mId;

    @Exposed
    @JsonName(SerializedNames.COUNT_LIKED)
    private int countLiked;

    @Exposed
    @JsonName(SerializedNames.IS_LIKED)
    private int isLiked;

    /**
     * Not bound to JSON; only isPostLiked writes it, recomputing it from isLiked on every call.
     */
    private boolean isPostLiked;

    /**
     * Teller id
     */
    @Exposed
    @JsonName(SerializedNames.TELLER_ID)
    private int mTellerId;

    /**
     * お知らせを行った占い師のお名前
     */
    @Exposed
    @JsonName(SerializedNames.NAME)
    private String mName;

    /**
     * お知らせを行った占い師のサムネイル画像のID
     */
    @Exposed
    @JsonName(SerializedNames.AVATAR_THUMB_FILE_ID)
    private String mAvatarThumbFileId;

    /**
     * お知らせを行った占い師のサムネイル画像のURL
     */
    @Exposed
    @JsonName(SerializedNames.AVATAR_THUMB_FILE_URL)
    private String mAvatarThumbFileUrl;

    /**
     * お知らせを行った電話占い師の新人占い師フラグ
     */
    @Exposed
    @JsonName(SerializedNames.TELLER_IS_NEW_FACE)
    private Boolean mTellerIsNewFace;

    /**
     * メッセージ本文
     */
    @Exposed
    @JsonName(SerializedNames.MESSAGE)
    private String mMessage;

    /**
     * 投稿日時
     */
    @Exposed
    @JsonName(SerializedNames.CREATED)
    private long mCreated;

    /**
     * 投稿日時のフォーマット済みテキスト
     */
    @Exposed
    @JsonName(SerializedNames.CREATED_TEXT)
    private String mCreatedText;

    @Exposed
    @JsonName(SerializedNames.IS_SUPER_TOP)
    private boolean isTellerSuperTop;

    /**
     * id getter
     *
     * @return id
     */
    public long getId() {
        return mId;
    }

    /**
     * Teller id getter
     *
     * @return Teller id
     */
    public int getTellerId() {
        return mTellerId;
    }

    /**
     * 占い師の名前
     *
     * @return teller's name
     */
    public String getName() {
        if (mName == null) {
            mName = "";
        }

        return mName;
    }

    /**
     * 占い師のアバター画像のサムネイル画像URL。
     *
     * @return 占い師のアバター画像のサムネイル画像URL
     */
    public String getAvatarThumbUrl() {
        // A non-empty URL wins. Otherwise a non-empty file id is appended to a fixed file-download
        // endpoint as its file parameter, so id 42 with no URL gives the endpoint ending in
        // file=42. When both are null or empty, the result is an empty string.
        if (mAvatarThumbFileUrl != null && !mAvatarThumbFileUrl.equals("")) {
            return mAvatarThumbFileUrl;
        }
        if (mAvatarThumbFileId != null && !mAvatarThumbFileId.equals("")) {
            return "https://app.example/service/api/filedownloader?file="
                    + mAvatarThumbFileId;
        }

        return  "";
    }

    public Boolean getTellerIsNewFace() {
        if (mTellerIsNewFace == null) {
            mTellerIsNewFace = false;
        }

        return mTellerIsNewFace;
    }

    public boolean isTellerSuperTop() {
        return isTellerSuperTop;
    }

    /**
     * メッセージ本文の取得。
     *
     * @return メッセージ本文
     */
    public String getMessage() {
        if (mMessage == null) {
            mMessage = "";
        }

        return mMessage;
    }

    /**
     * 投稿日時の取得。
     *
     * @return 投稿日時
     */
    public Date getCreatedDate() {
        Calendar calendar = Calendar.getInstance();

        // created is in seconds and Calendar takes milliseconds. The multiplication is done in
        // long, so 1500000000 becomes 1500000000000 without int overflow.
        calendar.setTimeInMillis(mCreated*1000L);

        return calendar.getTime();
    }

    /**
     * 投稿日時の文字列取得。
     *
     * @return 投稿日時の文字列
     */
    public String getCreatedText() {
        if (mCreatedText == null) {
            mCreatedText = "";
        }

        return mCreatedText;
    }

    public boolean isPostLiked() {
        // Only the value 1 counts as liked; 0 or any other value gives false.
        isPostLiked =  isLiked == 1 ? true : false;
        return isPostLiked;
    }

    public int getCountLiked() {
        return countLiked;
    }

    /**
     * Changes the value that isPostLiked reads, so a later isPostLiked call reflects it without
     * reparsing.
     */
    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setCountLiked(int countLiked) {
        this.countLiked = countLiked;
    }


    /**
     * Annotation values must be compile-time constants, so the JSON keys are kept here as static
     * final String literals rather than computed values.
     */
    private static class SerializedNames {
        // Json参照用Key
        public static final String ID = "_id";
        public static final String TELLER_ID = "teller_id";
        public static final String IS_LIKED = "is_liked";
        public static final String COUNT_LIKED = "count_liked";
        public static final String NAME = "name";
        public static final String AVATAR_THUMB_FILE_ID = "avatar_thumb_file_id";
        public static final String AVATAR_THUMB_FILE_URL = "avatar_thumb_file_url";
        public static final String TELLER_IS_NEW_FACE = "teller_is_new_face";
        public static final String IS_SUPER_TOP = "is_super_top";
        public static final String MESSAGE = "message";
        public static final String CREATED = "created";
        public static final String CREATED_TEXT = "created_text";
    }
}
