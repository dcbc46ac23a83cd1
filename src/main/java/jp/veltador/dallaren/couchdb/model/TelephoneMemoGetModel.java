/*
 * Holds memo details for a phone reading: id, bookmark, call duration, memo text, finish time and
 * teller name. The duration and finish time are strings here and are returned as they are.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class TelephoneMemoGetModel {
    @Exposed
    @JsonName("_id")
    private int id;
    
    @Exposed
    @JsonName("bookmark")
    private boolean bookmark;

    public final boolean isBookmark() {
        return bookmark;
    }

    @Exposed
    @JsonName("dial_call_duration")
    private String dialCallDuration;

    public final String getDialCallDuration() {
        return dialCallDuration;
    }

    @Exposed
    @JsonName("memo")
    private String memo;

    /**
     * Returns "" for a null memo without storing it, unlike StampMessage.getBody.
     */
    public final String getMemo() {
        if (this.memo != null) {
            return this.memo;
        } else {
            return "";
        }
    }
    
    @Exposed
    @JsonName("finished_at")
    private String finishedAt;

    public final String getFinishedAt() {
        return finishedAt;
    }

    @Exposed
    @JsonName("teller_name")
    private String tellerName;

    public final String getTellerName () {
        return tellerName;
    }
}
