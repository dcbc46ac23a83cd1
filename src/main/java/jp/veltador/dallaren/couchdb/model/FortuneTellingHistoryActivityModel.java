package jp.veltador.dallaren.couchdb.model;

import t7.a_2;
import t7.c_2;

/**
 * Progress of one fortune-telling session as sent by the server.
 */
public class FortuneTellingHistoryActivityModel {

    /**
     * Marks a step the server did not report; being below 30, it makes isStepReached() return
     * false.
     */
    public static final long STEP_UNKNOWN = -1L;

    @c_2("_id")
    @a_2
    private long mId;
    @c_2("last_modified")
    @a_2
    private long mLastModified;
    @c_2("seconds_left")
    @a_2
    private int mSecondsLeft;
    @c_2("step")
    @a_2
    private long mStep;
    /**
     * レビューの記入が可能か
     */
    @c_2("review_writable")
    @a_2
    private boolean mReviewWritable;

    /**
     * 簡単レビューかどうか。
     */
    @c_2("simple_review_writable")
    @a_2
    private boolean mSimpleReviewWritable;

    public final long getLastModified() {
        return mLastModified;
    }

    public final int getSecondsLeft() {
        return mSecondsLeft;
    }

    // true once the step value is 30 or higher
    public final boolean isStepReached() {
        return mStep >= 30L;
    }

    public final boolean isReviewWritable() {
        return mReviewWritable;
    }
    /*
     *　簡単レビューかどうか。
     */
    public final boolean isSimpleReviewWritable() {
        return mSimpleReviewWritable;
    }

    @Override
    public final String toString() {
        return "FortuneTellingHistoryActivity";
    }
}
