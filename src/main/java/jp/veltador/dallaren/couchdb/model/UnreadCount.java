package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * Unread items per kind, as the server reports them under "unread_count" and as UserPrefs keeps
 * them. A kind never stored is -1 and adds nothing to the total.
 */
public class UnreadCount {
    @Exposed
    @JsonName("user_news")
    private int mUserNews;

    @Exposed
    @JsonName("direct_message")
    private int mDirectMessage;

    @Exposed
    @JsonName("mail_history")
    private int mMailHistory;

    public UnreadCount(int userNews, int directMessage, int mailHistory) {
        mUserNews = userNews;
        mDirectMessage = directMessage;
        mMailHistory = mailHistory;
    }

    public int getUserNews() {
        return mUserNews;
    }

    public int getDirectMessage() {
        return mDirectMessage;
    }

    public int getMailHistory() {
        return mMailHistory;
    }

    public int getTotalCount() {
        return Math.max(mUserNews, 0) + Math.max(mDirectMessage, 0) + Math.max(mMailHistory, 0);
    }

    public int getTotal() {
        return getTotalCount();
    }
}
