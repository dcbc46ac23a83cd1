/*
 * Gson model of chat, phone and mail button labels, each defaulting to an empty string, tagged
 * with a history version that callers compare through matchesHistoryVersion.
 */
package jp.veltador.dallaren.couchdb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ButtonTextItem {

    @Expose
    @SerializedName("chat")
    private String chat = "";

    public final String getChat() {
        return this.chat;
    }

    @Expose
    @SerializedName("tel")
    private String tel = "";

    public final String getTel() {
        return this.tel;
    }

    @Expose
    @SerializedName("mail")
    private String mail = "";

    public final String getMail() {
        return this.mail;
    }

    @Expose
    @SerializedName("history_version")
    private long historyVersion;

    /**
     * Exact equality; when history_version is absent the field stays 0, so only 0 matches.
     */
    public final boolean matchesHistoryVersion(final long historyVersion) {
        return (historyVersion == this.historyVersion);
    }
}
