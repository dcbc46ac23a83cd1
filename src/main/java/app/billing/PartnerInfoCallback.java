/*
 * When the partner-info API call completes, resets every profile field of the held partner record
 * to blank defaults, puts the record into the pager adapter slot matching its usage, and refreshes
 * the pager so the page is rebuilt.
 */
package app.billing;

import app.api.CompletionCallback;

import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;

import org.json.JSONObject;

public final class PartnerInfoCallback implements CompletionCallback {
    public final KarteController fragment;
    public final UserPartnerInfo info;

    public PartnerInfoCallback(KarteController controller, UserPartnerInfo info) {
        this.fragment = controller;
        this.info = info;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
        JSONObject response = (JSONObject) result;
        this.info.setFirstName("");
        this.info.setName("");
        this.info.setKanaFirstName("");
        this.info.setKanaName("");
        this.info.setGender("");
        this.info.setBirthday(0L);
        this.info.setBirthtime(Long.MIN_VALUE);
        this.info.setPrefecture(-1);
        this.info.setBloodType(User.BloodTypeEnum.Notset.getIndex());
        this.info.setMaritalStatus("blank");
        this.info.setRelationship("");
        // Only default and sub usages are stored; any other usage, such as sub_2, leaves the
        // adapter fields as they were but still triggers the refresh.
        if ("default".equals(this.info.getUsage())) {
            this.fragment.pagerAdapter.defaultPartnerInfo = this.info;
        } else if ("sub".equals(this.info.getUsage())) {
            this.fragment.pagerAdapter.subPartnerInfo = this.info;
        }
        // Skipping the refresh after the activity is destroyed avoids touching the pager of a dead
        // screen.
        if (!this.fragment.activity.isDestroyed()) {
            this.fragment.pagerAdapter.notifyDataSetChanged();
        }
    }
}
