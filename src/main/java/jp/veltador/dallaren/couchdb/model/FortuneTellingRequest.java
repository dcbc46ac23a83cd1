/*
 * Holds one request's id, status string, a flag and a nested history summary, all filled from
 * JSON; approval is judged by comparing the status against fixed words.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class FortuneTellingRequest {
    @JsonName("_id")
    @Exposed
    private long mId;
    @JsonName("status")
    @Exposed
    private String mStatus;
    @JsonName("has_show_chance_point")
    @Exposed
    private boolean hasShowChancePoint;
    @JsonName("fortune_telling_history")
    @Exposed
    private FortuneTellingHistoryShort mFortuneTellingHistoryShort;

    public FortuneTellingHistoryShort getFortuneTellingHistoryShort() {
        return mFortuneTellingHistoryShort;
    }

    public boolean isApproved() {
        // A null status, or any word other than exactly "approved" (the check is case-sensitive),
        // gives false, so a request can be neither approved nor declined.
        if (mStatus == null) return false;
        return mStatus.equals("approved");
    }
    public boolean isDeclined() {
        if (mStatus == null) return false;
        return mStatus.equals("declined");
    }
    public boolean hasShowChancePoint() {
        return hasShowChancePoint;
    }

    @Override
    public String toString() {
        return "FortuneTellingRequest";
    }
}
