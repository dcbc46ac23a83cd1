/*
 * Teller news post with like state, where the liked flag arrives as an int. setLiked and
 * setCountLiked let callers change both like values in memory.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.Calendar;
import java.util.Date;

import json.Exposed;
import json.JsonName;

public class UserNewsFromTellerShort {
    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("content")
    private String mContent;

    @Exposed
    @JsonName("created")
    private long mCreated;

    @Exposed
    @JsonName("created_text")
    private String mCreatedText;

    @Exposed
    @JsonName("teller")
    private FortuneTellerShort mTellerShort;

    @Exposed
    @JsonName("is_liked")
    private int isLiked;

    @Exposed
    @JsonName("count_liked")
    private int countLiked;

    /**
     * This field is not mapped; isLiked overwrites it on each call, so it only mirrors the last
     * computed result.
     */
    private boolean isPostLiked;

    public final String getContent() {
        if(this.mContent == null) {
            this.mContent = "";
        }
        return this.mContent;
    }


    /**
     * The date is built from epoch seconds scaled to milliseconds: 1,500,000,000 becomes
     * 1,500,000,000,000 ms, and zero gives the epoch start.
     */
    public final Date getCreatedDate() {
        Calendar calendar = Calendar.getInstance();

        // created is in seconds
        calendar.setTimeInMillis(this.mCreated * 1000);
        return calendar.getTime();
    }

    public final String getCreatedText() {
        if(this.mCreatedText == null) {
            this.mCreatedText = "";
        }

        return this.mCreatedText;
    }

    public final FortuneTellerShort getTeller() {
        return this.mTellerShort;
    }

    public final Long getId() {
        return this.mId;
    }

    public final void setCountLiked(final int newCountLiked) {
        this.countLiked = newCountLiked;
    }

    public final void setLiked(final int UserNewsFromTellerId) {
        this.isLiked = UserNewsFromTellerId;
    }

    /**
     * Only the value 1 counts as liked; 0, 2 or -1 all give false.
     */
    public final boolean isLiked() {
        this.isPostLiked = (this.isLiked == 1 ? true : false);
        return this.isPostLiked;
    }

    public final int getCountLiked() {
        return countLiked;
    }



}
