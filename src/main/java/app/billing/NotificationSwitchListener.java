/*
 * Handles the notification switches of a settings form, with one listener per switch picked by
 * mode. When the NotificationSetting in formHost.i is loaded and differs from the new state, the
 * listener updates the model at once, builds a JSON body of the matching flags and runs an ApiTask
 * whose callback reverts the model in onStart. When no setting is loaded and the text in
 * formHost.d is empty, it calls formHost.b() instead. Every path then passes a Push event name
 * ending in On or Off to e_2.x.
 */
package app.billing;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.billingclient.api.j0_2;
import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.js;

import app.api.ApiTask;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.NotificationSetting;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final js holder;

    public NotificationSwitchListener(js formHost, int i10) {
        this.mode = i10;
        this.holder = formHost;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        int i10 = this.mode;
        // Replaced by Off when the switch is unchecked, so the name reads, for example, Push1On or
        // Push1Off.
        String str = "On";
        js formHost = this.holder;
        switch (i10) {
            case 0:
                NotificationSetting notificationSetting = (NotificationSetting) formHost.i;
                if (notificationSetting != null) {
                    // A request is sent only when the stored EVENT_SETTING_1 value differs from
                    // the new state, so re-checking the switch from the model after a revert does
                    // not start another request.
                    if (notificationSetting.isSettingEnabled("EVENT_SETTING_1") != z10 && ((NotificationSetting) formHost.i).isSettingEnabled("EVENT_SETTING_1") != z10 && ((NotificationSetting) formHost.i).isSettingEnabled("EVENT_SETTING_1") != z10) {
                        // The updater is given the new state for all three flags so that its
                        // onStart can negate them back.
                        EventSettingUpdater eventSettingUpdater = new EventSettingUpdater(formHost, z10, z10, z10);
                        ((NotificationSetting) formHost.i).setEventMessage(z10);
                        ((NotificationSetting) formHost.i).setEventTimeout(z10);
                        // A JSONException from put is only printed, so the request still goes out
                        // with whatever keys were added.
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("event_message", z10);
                            jSONObject.put("event_timeout", z10);
                            jSONObject.put("event_teller_mail", z10);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The request runs with formHost.j as its activity, and its outcome
                        // reaches the updater.
                        new ApiTask(new j0_2(jSONObject, 27), eventSettingUpdater, (Activity) formHost.j, false).execute(new Void[0]);
                    }
                } else if (((TextView) formHost.d).getText().toString().isEmpty()) {
                    formHost.b();
                }
                if (!z10) {
                    str = "Off";
                }
                e_2.x("Push1".concat(str));
                return;
            case 1:
                // Same flow for EVENT_SETTING_3, pairing the teller-message and online flags and
                // reverting through EventSettingCallback kind 0.
                NotificationSetting notificationSetting2 = (NotificationSetting) formHost.i;
                if (notificationSetting2 == null) {
                    if (((TextView) formHost.d).getText().toString().isEmpty()) {
                        formHost.b();
                    }
                } else if (notificationSetting2.isSettingEnabled("EVENT_SETTING_3") != z10) {
                    EventSettingCallback eventSettingCallback = new EventSettingCallback(formHost, z10, 0);
                    ((NotificationSetting) formHost.i).setEventTellerMessage(z10);
                    ((NotificationSetting) formHost.i).setEventOnline(z10);
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        jSONObject2.put("event_teller_message", z10);
                        jSONObject2.put("event_online", z10);
                    } catch (JSONException e10) {
                        e10.printStackTrace();
                    }
                    new ApiTask(new j0_2(jSONObject2, 27), eventSettingCallback, (Activity) formHost.j, false).execute(new Void[0]);
                }
                if (!z10) {
                    str = "Off";
                }
                e_2.x("Push3".concat(str));
                // Unlike the other switches, this one always pushes the new in-app notify value to
                // the profile through ProfileUpdate, whether or not a request was sent.
                ProfileUpdate profileUpdate = new ProfileUpdate();
                profileUpdate.inAppNotifySetting = z10;
                profileUpdate.toRequest().syncUserProfileToRepro();
                return;
            default:
                // The local block flag is set to the inverse of the switch before any check, so it
                // changes even when no setting is loaded.
                IxrerexApp.instance.appModule.setBlockDihelpNotification(!z10);
                NotificationSetting notificationSetting3 = (NotificationSetting) formHost.i;
                if (notificationSetting3 == null) {
                    if (((TextView) formHost.d).getText().toString().isEmpty()) {
                        formHost.b();
                    }
                } else if (notificationSetting3.isSettingEnabled("EVENT_SETTING_4") != z10) {
                    EventSettingCallback eventSettingCallback2 = new EventSettingCallback(formHost, z10, 1);
                    ((NotificationSetting) formHost.i).setEventDihelp(z10);
                    ((NotificationSetting) formHost.i).setEventRepro(z10);
                    JSONObject jSONObject3 = new JSONObject();
                    try {
                        jSONObject3.put("event_dihelp", z10);
                        jSONObject3.put("event_repro", z10);
                    } catch (JSONException e11) {
                        e11.printStackTrace();
                    }
                    new ApiTask(new j0_2(jSONObject3, 27), eventSettingCallback2, (Activity) formHost.j, false).execute(new Void[0]);
                }
                if (!z10) {
                    str = "Off";
                }
                e_2.x("Push4".concat(str));
                return;
        }
    }
}
