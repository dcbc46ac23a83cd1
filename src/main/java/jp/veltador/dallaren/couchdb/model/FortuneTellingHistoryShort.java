/*
 * Summary of one finished fortune telling history, holding the last message, finish time, gift and
 * bookmark flags and the teller as a FortuneTellerShort, on top of what HistoryBaseShort provides.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.Calendar;
import java.util.Date;

import json.Exposed;
import json.JsonName;

public class FortuneTellingHistoryShort extends HistoryBaseShort {

    @JsonName("_id")
    @Exposed
    private long mId;
    @JsonName("last_message_body")
    @Exposed
    private String mLastMessageBody;
    @JsonName("finished_at")
    @Exposed
    private long mFinishedAt;
    @JsonName("has_gift")
    @Exposed
    private boolean mHasGift;
    @JsonName("bookmark")
    @Exposed
    private boolean mBookmark;
    @JsonName("teller")
    @Exposed
    private FortuneTellerShort mTellerShort;

    @JsonName("last_history_bookmark_id")
    @Exposed
    private long lastHistoryBookmarkId;

    public final long getFinishedAt() {
        return mFinishedAt;
    }

    public final Date getFinishedDate() {
        // ミリ秒
        Calendar calFinishedAt = Calendar.getInstance();
        // mFinishedAt holds seconds; multiplying by 1000L gives milliseconds, e.g. 1500 becomes
        // 1,500,000, and the returned Date is that instant whatever the default time zone.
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
     * Only sets the flag to true; nothing in this class clears it.
     */
    public final void markBookmarked() {
        mBookmark = true;
    }

    public final void setTellerShort(FortuneTellerShort mTeller) {
        this.mTellerShort = mTeller;
    }

    @Override
    public final String toString() {
        // The teller part prints only "FortuneTellerShort", because that class's toString returns
        // a fixed name; the bookmark fields are left out.
        return "FortuneTellingHistoryShort{" +
                "mId=" + mId +
                ", mLastMessageBody='" + mLastMessageBody + '\'' +
                ", mFinishedAt=" + mFinishedAt +
                ", mTellerShort=" + mTellerShort +
                ", mHasGift=" + mHasGift +
                '}';
    }
}
