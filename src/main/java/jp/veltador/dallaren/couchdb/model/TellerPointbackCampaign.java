package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;

import json.Exposed;
import json.JsonName;

/**
 * A teller's running point-back campaigns, one flag for fortune-telling (chat and mail) and one
 * for telephone; the teller lists show the point-back mark by them.
 */
public class TellerPointbackCampaign implements Serializable {
    @Exposed
    @JsonName("is_fortune_telling_campaign")
    private boolean mIsFortuneTellingCampaign;

    @Exposed
    @JsonName("is_telephone_campaign")
    private boolean mIsTelephoneCampaign;

    public final boolean isFortuneTellingCampaign() {
        return mIsFortuneTellingCampaign;
    }

    public final boolean isTelephoneCampaign() {
        return mIsTelephoneCampaign;
    }
}
