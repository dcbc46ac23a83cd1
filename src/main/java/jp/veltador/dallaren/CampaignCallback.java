/*
 * Result callback for CampaignActivity requests. In mode 0 the result is a drawn omikuji JSON
 * object, and its level and history id are passed as extras to OmikujiAnimationActivity. In any
 * other mode the result is cast to User and only the action bar is refreshed. onStart does
 * nothing.
 */
package jp.veltador.dallaren;

import android.content.Intent;

import org.json.JSONObject;

import app.api.CompletionCallback;
import app.api.ListCallback;
import jp.veltador.dallaren.couchdb.model.User;

public final class CampaignCallback implements CompletionCallback, ListCallback {

    public final int mode;
    public final CampaignActivity activity;

    public CampaignCallback(CampaignActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(Object res) {
        if (mode == 0) {
            CampaignActivity campaignActivity = this.activity;
            JSONObject omikuji = (JSONObject) res;
            int unseiLevel = omikuji.optInt("unsei_level");
            // The response must contain an "omikuji_history" object, since optJSONObject yields
            // null otherwise; a missing "_id" or "unsei_level" reads as 0.
            int omikujiHistoryId = omikuji.optJSONObject("omikuji_history").optInt("_id");
            Intent parentIntent = new Intent(campaignActivity, OmikujiAnimationActivity.class);
            parentIntent.putExtra("OmikujiUnseiLevel", unseiLevel);
            parentIntent.putExtra("OmikujiHistoryId", omikujiHistoryId);
            campaignActivity.startActivity(parentIntent);
            com.bumptech.glide.e_2.x("OmikujiGet");
        } else {
            User user = (User) res;
            int CAMPAIGN_LOAD_FAILED = CampaignActivity.DEFAULT_CODE;
            activity.actionBarHelper.update();
        }
    }

    @Override
    public void onStart() {
    }

}
