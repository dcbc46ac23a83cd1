/*
 * Holds the start and end display texts of a point-purchase campaign, which stay null unless JSON
 * supplies them.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * ポイント購入キャンペーン管理
 */
public class PointPurchaseCampaign {

    @Exposed
    @JsonName("start_at_text")
    private String mStartAtText = null;

    @Exposed
    @JsonName("end_at_text")
    private String mEndAtText = null;

    public final String getEndAtText() {
        return mEndAtText;
    }

    public final String getStartAtText() {
        return mStartAtText;
    }

    /**
     * Only null counts as missing here; an empty string still returns true.
     */
    public final boolean hasStartAtText() {
        return mStartAtText != null;
    }
}
