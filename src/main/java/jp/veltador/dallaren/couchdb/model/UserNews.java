/*
 * Model for one news item, holding category and display fields plus an unread flag that can be
 * cleared in memory. The string getters turn a null field into an empty string, and getIconType
 * maps the category text to one of four icon kinds.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class UserNews {

    /**
     * OTHER is the fallback for any category that getIconType does not match.
     */
    static public enum IconType {
        MAINTENANCE_FAULT,
        SPECIAL_FEATURE_CAMPAIGN,
        CHANGE_SPEC_ADD_FUNCTION,
        OTHER
    }

    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("category")
    private String mCategory;

    @Exposed
    @JsonName("category_text")
    private String mCategoryText;

    @Exposed
    @JsonName("content")
    private String mContent;

    @Exposed
    @JsonName("created")
    private long mCreated;

    @Exposed
    @JsonName("created_text")
    private String mCreatedText;

    @JsonName("display_type")
    @Exposed
    private String mDisplayType;

    @Exposed
    @JsonName("is_unread")
    private boolean mIsUnread;

    @Exposed
    @JsonName("url")
    private String mUrl;

    @Exposed
    @JsonName("title")
    private String mTitle;

    public final String getCategoryText() {
        return this.mCategoryText;
    }

    /**
     * The empty string is stored back into the field, so later calls return the same non-null
     * value.
     */
    public final String getContent() {
        if(this.mContent == null) {
            this.mContent = "";
        }
        return this.mContent;
    }

    public final String getCreatedText() {
        return this.mCreatedText;
    }

    public final String getDisplayType() {
        if(this.mDisplayType == null) {
            this.mDisplayType = "";
        }
        return this.mDisplayType;
    }

    public final IconType getIconType() {

        // Null becomes empty because a string switch throws on a null selector; null and "news"
        // both fall through to OTHER.
        String text = this.mCategory == null ? "" : this.mCategory;
        switch (text) {
            case "special_feature_campaign":
                return IconType.SPECIAL_FEATURE_CAMPAIGN;
            case "maintenance_fault":
                return IconType.MAINTENANCE_FAULT;
            case "change_spec_add_function":
                return IconType.CHANGE_SPEC_ADD_FUNCTION;
            default:
                return IconType.OTHER;
        }
    }

    /**
     * The primitive id is autoboxed, so the result is never null; an unset id reads as 0.
     */
    public final Long getId() {
        return this.mId;
    }

    public final String getTitle() {
        if(this.mTitle == null) {
            this.mTitle = "";
        }
        return this.mTitle;
    }

    public final String getUrl() {
        if(this.mUrl == null) {
            this.mUrl = "";
        }
        return this.mUrl;
    }

    public final boolean isUnread() {
        return this.mIsUnread;
    }

    /**
     * Only this object's flag changes, and isUnread then reports false.
     */
    public final void markAsRead() {
        this.mIsUnread = false;
    }



}
