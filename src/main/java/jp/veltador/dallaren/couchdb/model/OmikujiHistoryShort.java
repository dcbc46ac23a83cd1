/*
 * Holds one omikuji history entry: its id, its creation time, a teller summary and the Omikuji
 * drawn, each mapped from a JSON key. Only the teller and the id have getters.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class OmikujiHistoryShort {

    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("created")
    private long mCreatedAt;

    @Exposed
    @JsonName("teller")
    private FortuneTellerShort mTellerShort;

    @Exposed
    @JsonName("omikuji")
    private Omikuji mOmikuji;

    public final FortuneTellerShort getTellerShort() {
        return mTellerShort;
    }

    public final long getId() {
        return mId;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("OmikujiHistory - ");
        builder.append("id:");
        builder.append(mId);
        builder.append(",");
        builder.append("createdAt");
        builder.append(":");
        builder.append(mCreatedAt);
        builder.append("}");
        return builder.toString();
    }
}
