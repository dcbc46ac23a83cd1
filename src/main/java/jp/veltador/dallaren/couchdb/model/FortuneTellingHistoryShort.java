package jp.veltador.dallaren.couchdb.model;

import java.util.Calendar;
import java.util.Date;

import t7.a_2;
import t7.c_2;

public class FortuneTellingHistoryShort extends HistoryBaseShort {

    @c_2("_id")
    @a_2
    private long mId;
    @c_2("last_message_body")
    @a_2
    private String mLastMessageBody;
    @c_2("finished_at")
    @a_2
    private long mFinishedAt;
    @c_2("has_gift")
    @a_2
    private boolean mHasGift;
    @c_2("bookmark")
    @a_2
    private boolean mBookmark;
    @c_2("teller")
    @a_2
    private FortuneTellerShort mTellerShort;

    @c_2("last_history_bookmark_id")
    @a_2
    private long lastHistoryBookmarkId;

    public final long getFinishedAt() {
        return mFinishedAt;
    }

    /**
     * finished_at is in seconds and is multiplied by 1000, e.g. 60 becomes 60000 ms. Each call
     * returns a new Date, so changing it leaves the field untouched.
     */
    public final Date getFinishedDate() {
        // ミリ秒
        Calendar calFinishedAt = Calendar.getInstance();
        calFinishedAt.setTimeInMillis(mFinishedAt * 1000L);
        return calFinishedAt.getTime();
    }

    public final FortuneTellerShort getTellerShort() {
        return mTellerShort;
    }

    public final long getId() {
        return mId;
    }

    public final String getLastMessageBody() {
        return mLastMessageBody;
    }

    public final boolean isBookmark() {
        return mBookmark;
    }

    public final boolean hasGift() {
        return mHasGift;
    }

    /**
     * Only sets the flag; nothing in this class clears it again.
     */
    public final void markBookmarked() {
        mBookmark = true;
    }

    public final void setTellerShort(FortuneTellerShort mTeller) {
        this.mTellerShort = mTeller;
    }

    /**
     * Leaves out mBookmark and lastHistoryBookmarkId, and the teller prints only its fixed label.
     */
    @Override
    public final String toString() {
        return "FortuneTellingHistoryShort{" +
                "mId=" + mId +
                ", mLastMessageBody='" + mLastMessageBody + '\'' +
                ", mFinishedAt=" + mFinishedAt +
                ", mTellerShort=" + mTellerShort +
                ", mHasGift=" + mHasGift +
                '}';
    }
}
