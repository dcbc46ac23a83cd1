/*
 * Holds one gift-point history row from JSON, with an amount, a teller name and a created value,
 * all kept as Strings.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class GiftPointHistory{

    /**
     * GiftModel keeps point_amount as an int, but this class keeps it as text, so callers must
     * parse it before doing arithmetic.
     */
    @Exposed
    @JsonName("point_amount")
    private String  pointAmount;

    @Exposed
    @JsonName("teller_name")
    private String tellerName;

    @Exposed
    @JsonName("created")
    private String created;

    public String getPointAmount() {
        return pointAmount;
    }

    public String getTellerName() {
        return tellerName;
    }

    public String getCreated() {
        return created;
    }
}
