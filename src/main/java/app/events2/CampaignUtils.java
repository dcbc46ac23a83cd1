package app.events2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/** Reads the campaign details of a link the app was opened with. */
public final class CampaignUtils {
    private static final String[][] PARAMETERS = {
            {"utm_campaign", "campaign"}, {"utm_source", "source"}, {"utm_medium", "medium"},
            {"utm_term", "term"}, {"utm_content", "content"}, {"utm_id", "campaign_id"},
            {"gclid", "gclid"}, {"dclid", "dclid"}, {"srsltid", "srsltid"}, {"aclid", "aclid"},
            {"anid", "anid"}, {"gbraid", "gbraid"}};

    /** The measurement the campaigns are logged for. */
    public final Object parentLogger;

    public CampaignUtils(Object parentLogger) {
        this.parentLogger = parentLogger;
    }

    /**
     * The campaign parameters of the link under their event names, or null when it has none or
     * is not hierarchical. sfmc_id counts only when sfmcEnabled.
     */
    public Bundle parseCampaign(Uri uri, boolean sfmcEnabled) {
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (String[] parameter : PARAMETERS) {
            String value = uri.getQueryParameter(parameter[0]);
            if (!TextUtils.isEmpty(value)) {
                bundle.putString(parameter[1], value);
            }
        }
        if (sfmcEnabled) {
            String sfmcId = uri.getQueryParameter("sfmc_id");
            if (!TextUtils.isEmpty(sfmcId)) {
                bundle.putString("sfmc_id", sfmcId);
            }
        }
        return bundle.isEmpty() ? null : bundle;
    }
}
