/*
 * Holds a phone-reading request: its id, its status string and the linked TelephoneHistoryShort.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class TelephoneRequest {
    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("status")
    private String mStatus;

    @Exposed
    @JsonName("telephone_history")
    private TelephoneHistoryShort mTelephoneHistoryShort;

    public final TelephoneHistoryShort getTelephoneHistoryShort() {
        return mTelephoneHistoryShort;
    }

    /**
     * Only the exact string "approved" gives true, and a null status gives false; any other status
     * makes both isApproved and isDeclined false.
     */
    public final boolean isApproved() {
        if (this.mStatus == null) {
            return false;
        }
        return this.mStatus.equals("approved");
    }

    public final boolean isDeclined() {
        if (this.mStatus == null) {
            return false;
        }
        return this.mStatus.equals("declined");
    }

    @Override
    public final String toString() {
        return "TelephoneRequest";
    }
}
