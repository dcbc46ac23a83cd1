package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * The answer of "urala_recommends/match": the recommendation, whose id the request for it is made
 * with, and the teller it matched. The matching screen gets it on as JSON.
 */
public class UralaRecommend {
    @Exposed
    @JsonName("_id")
    private long mId;

    @Exposed
    @JsonName("fortune_teller")
    private FortuneTellerShort mFortuneTeller;
}
