/*
 * A stamp message with an id and a body text from JSON, which inherits the rawId slot from
 * StampItem.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class StampMessage extends StampItem {

    @Exposed
    @JsonName("_id")
    private long mId;
    @Exposed
    @JsonName("body")
    private String mBody;

    /**
     * Replaces a null body with "" and stores it, so the result is never null and later calls skip
     * the check.
     */
    public final String getBody() {
        if (this.mBody == null) {
            this.mBody = "";
        }

        return mBody;
    }

    public final long getId() {
        return mId;
    }
}
