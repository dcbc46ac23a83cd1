package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * a word of thanks
 * 
 */
public class WordOfThanks {
    /**
     * Known review_type values. getReviewType returns the raw string and does not map it onto
     * these constants.
     */
    public static final String WORD_OF_THANKS_REVIEW_TYPE_MAIL            = "mail";

    public static final String WORD_OF_THANKS_REVIEW_TYPE_TELEPHONE       = "telephone";

    public static final String WORD_OF_THANKS_REVIEW_TYPE_FORTUNE_TELLING = "fortune_telling";

    public static final String WORD_OF_THANKS_REVIEW_TYPE_UNKNOWN         = "unknown";

    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("age")
    private String mAge;

    @Exposed
    @JsonName("content")
    private String mContent;

    @Exposed
    @JsonName("review_type")
    private String mReviewType;

    @Exposed
    @JsonName("review_score")
    private double mReviewScore;

    @Exposed
    @JsonName("gender")
    private String mGender;

    /**
     * free gift
     */
    @Exposed
    @JsonName("has_gift")
    private boolean hasGift;

    @Exposed
    @JsonName("created_text")
    private String mCreatedText;



    /**
     * get Age.
     * @return age of user
     */
    public final String getAge() {
        return this.mAge;
    }

    /**
     * get free gift
     * @return true if there is a free gift
     */
    public final boolean hasGift() {
        return this.hasGift;
    }

    /**
     * get content of review/word of thanks.
     * @return content of word of thanks.
     */
    public final String getContent() {
        return this.mContent;
    }

    /**
     * get gender of user.
     * @return male/female (string)
     */
    public final String getGenderLabel() {
        String result = "女性";
        if ("male".equals(this.mGender)) {
            result = "男性";
        }
        return result;
    }

    public final String getCreatedText() {
        return mCreatedText;
    }

    /**
     * get id of Word Of thanks.
     * @return id.
     */
    public final Long getId() {
        return this.mId;
    }

    /**
     * get review score/rank of word of thanks.
     * @return review score.
     */
    public final double getReviewScore() {
        return this.mReviewScore;
    }

    /**
     * get review type of word of thanks.
     * @return review type in WORD_OF_THANKS_REVIEW_TYPE_xxx format.
     */
    public final String getReviewType() {
        return this.mReviewType;
    }

}
