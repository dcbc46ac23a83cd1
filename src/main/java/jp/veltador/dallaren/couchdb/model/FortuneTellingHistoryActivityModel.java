/*
 * Holds the state of one fortune telling history entry: last modification, seconds left, a step
 * number, and whether a full or simple review may be written.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class FortuneTellingHistoryActivityModel {

    public static final long STEP_UNKNOWN = -1L;

    @JsonName("_id")
    @Exposed
    private long mId;
    @JsonName("last_modified")
    @Exposed
    private long mLastModified;
    @JsonName("seconds_left")
    @Exposed
    private int mSecondsLeft;
    @JsonName("step")
    @Exposed
    private long mStep;
    /**
     * レビューの記入が可能か
     */
    @JsonName("review_writable")
    @Exposed
    private boolean mReviewWritable;

    /**
     * 簡単レビューかどうか。
     */
    @JsonName("simple_review_writable")
    @Exposed
    private boolean mSimpleReviewWritable;

    public final long getLastModified() {
        return mLastModified;
    }

    public final int getSecondsLeft() {
        return mSecondsLeft;
    }

    // true once the step value is 30 or higher
    public final boolean isStepReached() {
        // STEP_UNKNOWN (-1) is below 30, so an unknown step reads as not reached; 29 gives false
        // and 30 gives true.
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
