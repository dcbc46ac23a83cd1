/*
 * One phone-history list item, built on HistoryBaseShort: id, status, bookmark, call duration,
 * gift and memo flags, finish time and teller. It also has helpers that turn the time and the
 * duration into display values.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.Calendar;
import java.util.Date;

import json.Exposed;
import json.JsonName;

public class TelephoneHistoryShort extends HistoryBaseShort  {

    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("status")
    private int mStatus;

    @Exposed
    @JsonName("bookmark")
    private boolean mBookmark;

    @Exposed
    @JsonName("dial_call_duration")
    private long mDialCallDuration;

    @Exposed
    @JsonName("has_gift")
    private boolean mHasGift;

    @Exposed
    @JsonName("has_memo")
    private boolean mHasMemo;

    @Exposed
    @JsonName("finished_at")
    private long mFinishedAt;

    //以下、画面表示のためのデータ格納
    private boolean isHideMemoHint;

    @Exposed
    @JsonName("teller")
    private FortuneTellerShort mTellerShort;

    public final FortuneTellerShort getTellerShort() {
        return mTellerShort;
    }

    public final void setTellerShort(FortuneTellerShort tellerShort) {
        this.mTellerShort = tellerShort;
    }

    public final boolean isBookmark() {
        return mBookmark;
    }

    public final boolean isHasGift() {
        return mHasGift;
    }

    public final boolean isHasMemo() {
        return mHasMemo;
    }

    /**
     * 電話鑑定が終了した日時をDateオブジェクトとして返却します。
     * @return FinishedAtをDateオブジェクトに変換して返却します
     */
    public final Date getFinishedDate() {
        // mFinishedAt is taken as seconds and multiplied by 1000; because mFinishedAt is a long,
        // the product is computed as a long.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mFinishedAt * 1000);
        return calendar.getTime();
    }

    public final String formatDialCallDuration() {
        // Adding 60 before dividing gives whole minutes plus one, so 0 s gives 1 min, 59 s gives 1
        // min and 60 s gives 2 min. For example, 3599 s gives 60 min, which prints as "1時間0分".
        long fixed = (mDialCallDuration + 60) / 60;
        long min = fixed % 60;
        long hour = fixed / 60;
        return String.format("%d時間%d分", hour, min);
    }

    @Override
    public final String toString() {
        return "TelephoneHistoryShort";
    }

    public final long getId() {
        return mId;
    }

    public final int getStatus() {
        return mStatus;
    }
}
