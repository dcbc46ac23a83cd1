/*
 * Holds the display texts of a purchase-campaign entry: first purchase, start and end. Each starts
 * as null, and the start text can be checked with hasStartAtText.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * 購入キャンペーンエントリー管理
 */
public class PurchaseCampaignEntry {

    @Exposed
    @JsonName("first_purchased_at_text")
    private String mFirstPurchasedAtText = null;

    @Exposed
    @JsonName("start_at_text")
    private String mStartAtText = null;

    @Exposed
    @JsonName("end_at_text")
    private String mEndAtText = null;

    /**
     * 終了時間が入る
     */
    public final String getEndAtText() {
        return mEndAtText;
    }
    /**
     * 開始時間が入る
     */
    public final String getStartAtText() {
        return mStartAtText;
    }
    /**
     * 開始時間の有無
     * @return 開始時間の有無
     */
    public final boolean hasStartAtText() {
        return mStartAtText != null;
    }
}
