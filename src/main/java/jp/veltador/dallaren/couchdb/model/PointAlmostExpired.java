/*
 * Describes one point grant near expiry: its name, amount, expiry time, creation time and id, all
 * taken from JSON keys. Only the expiry time has a getter.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class PointAlmostExpired {

    @Exposed
    @JsonName("name")
    private String name;

    @Exposed
    @JsonName("amount")
    private long amount;

    @Exposed
    @JsonName("expired_at")
    private long expiredAt;

    @Exposed
    @JsonName("created")
    private long created;

    @Exposed
    @JsonName("_id")
    private int id;

    public final long getExpiredAt() {
        return expiredAt;
    }

}
