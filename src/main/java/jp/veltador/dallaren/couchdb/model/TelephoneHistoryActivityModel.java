/*
 * Holds the state of one phone reading as a numeric step, together with review, point-back and
 * notice flags. Negative steps are cancellations, and positive steps rise as the reading goes on:
 * 10 requested, 20 approved, 25 started, 30 finished, 40 reviewed. The is* checks test the step
 * against these constants.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class TelephoneHistoryActivityModel {

    /**
     * -1 equals none of the other constants and is below 30, so every check returns false for it.
     */
    public static final long STEP_UNKNOWN = -1;
    public static final long STEP_CANCEL_FROM_USER = -20;

    public static final long STEP_CANCEL_FROM_TELLER = -10;
    public static final long STEP_REQUESTED = 10;
    public static final long STEP_APPROVED = 20;
    public static final long STEP_STARTED = 25;
    /**
     * 鑑定済み以降のステップ
     */
    public static final long STEP_FINISHED = 30;

    /**
     * レビュー済みのステップ
     */
    public static final long STEP_REVIEWED = 40;

    @Exposed
    @JsonName("expired_at")
    private long mExpiredAt;

    @Exposed
    @JsonName("simple_review_writable")
    private boolean mSimpleReviewWritable;

    @Exposed
    @JsonName("review_writable")
    private boolean mReviewWritable;

    @Exposed
    @JsonName("pointback_message")
    private String mPointBackMessage;

    @Exposed
    @JsonName("pointback_amount")
    private long mPointBackAmount;

    @Exposed
    @JsonName("notified_user")
    private boolean mNotifiedUser;

    @Exposed
    @JsonName("step")
    private long mStep;

    @Exposed
    @JsonName("_id")
    private long mId;

    public final boolean isNotifiedUser() {
        return mNotifiedUser;
    }

    public final long getPointBackAmount() {
        return mPointBackAmount;
    }

    public final String getPointBackMessage() {
        return mPointBackMessage;
    }

    public final boolean isReviewWritable() {
        return mReviewWritable;
    }

    public final boolean isSimpleReviewWritable() {
        return mSimpleReviewWritable;
    }

    /**
     * Uses >= so that a reviewed step (40) also counts as finished; the negative cancel steps
     * never do.
     */
    public final boolean isFinished() {
        return mStep >= STEP_FINISHED;   // 鑑定完了の場合
    }

    public final boolean isCancelFromTeller() {
        return mStep == STEP_CANCEL_FROM_TELLER; //鑑定師より鑑定自体がキャンセルされた場合
    }

    public final boolean isCancelFromUser() {
        return mStep == STEP_CANCEL_FROM_USER; //利用者によるキャンセルの場合
    }

    /**
     * Exact match only, so approved (20) and finished (30) both return false.
     */
    public final boolean isStarted() {
        return mStep == STEP_STARTED;
    }

    @Override
    public final String toString() {
        // Returns a fixed name without any field values.
        return "TelephoneHistoryActivityModel";
    }
}
