/*
 * Holds a short summary of one mail exchange with a teller, filled from JSON. It includes the step
 * the exchange has reached, flags for bookmark, gift, unread reply, image attachment, review and
 * blocking, and a submission time in seconds. The id comes from the constructor or from JSON, and
 * the teller, the unread flag and the submission time can also be changed locally after parsing.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.Calendar;
import java.util.Date;

import json.Exposed;
import json.JsonName;

public class MailHistoryShort extends HistoryBaseShort {
    /**
     * Step values rise by 10 in the order approved, user submitted, teller replied, finished, so
     * getStep can be compared against them with < and >.
     */
    public static final int STEP_APPROVED = 10;
    public static final int STEP_USER_SUBMITTED = 20;
    public static final int STEP_TELLER_REPLIED = 30;
    public static final int STEP_FINISHED = 40;

    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("teller")
    private FortuneTellerShort mTellerShort;

    @Exposed
    @JsonName("last_mail_message_summary")
    private String mLastMailMessageSummary;

    @Exposed
    @JsonName("step")
    private int mStep;

    @Exposed
    @JsonName("bookmark")
    private boolean mBookmark;

    @Exposed
    @JsonName("has_gift")
    private boolean mHasGift;

    @Exposed
    @JsonName("is_reply_message_unread")
    private boolean mIsReplyMessageUnread;

    @Exposed
    @JsonName("has_mail_message_image_attachment")
    private boolean mHasMailMessageImageAttachment;

    /**
     * The value is in seconds since the epoch, not milliseconds; getSubmittedDate does the
     * scaling.
     */
    @Exposed
    @JsonName("submitted_at")
    private long mSubmittedAt;
    @Exposed
    @JsonName("last_history_bookmark_id")
    private long lastHistoryBookmarkId;

    @JsonName("review_writable")
    @Exposed
    private boolean mReviewWritable;
    @Exposed
    @JsonName("is_blocked")
    private boolean isBlocked;

    public MailHistoryShort(long id) {
        mId = id;
    }

    public FortuneTellerShort getTeller() {
        return mTellerShort;
    }

    public long getId() {
        return mId;
    }

    public String getLastMailMessageSummary() {
        return mLastMailMessageSummary;
    }

    public int getStep() {
        return mStep;
    }

    public long getSubmittedAt() {
        return mSubmittedAt;
    }

    public Date getSubmittedDate() {
        Calendar cal = Calendar.getInstance();
        // Seconds are converted to milliseconds, so 1,500,000,000 becomes 1,500,000,000,000 ms. An
        // unset value of 0 gives the start of the epoch.
        cal.setTimeInMillis(mSubmittedAt * 1000);
        return cal.getTime();
    }

    public boolean isBookmark() {
        return mBookmark;
    }

    public boolean hasGift() {
        return mHasGift;
    }

    public boolean hasMailMessageImageAttachment() {
        return mHasMailMessageImageAttachment;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setTeller(FortuneTellerShort teller) {
        mTellerShort = teller;
    }

    public boolean isReplyMessageUnread() {
        return mIsReplyMessageUnread;
    }
    public void clearReplyUnread() {
        // This changes only this object; no code here sends the change to the server.
        mIsReplyMessageUnread = false;
    }

    public boolean isReviewWritable() {
        return mReviewWritable;
    }
    public void setSubmittedAt(long submittedAt) {
        // Pass seconds, not milliseconds, so the value stays consistent with getSubmittedDate.
        this.mSubmittedAt = submittedAt;
    }
}
