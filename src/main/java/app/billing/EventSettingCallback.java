/*
 * Completion callback for the event-notification switches, where kind picks the pair of
 * NotificationSetting flags it handles. Kind 0 handles the teller-message and online flags behind
 * EVENT_SETTING_3, and kind 1 handles the repro and dihelp flags behind EVENT_SETTING_4. onResult
 * ignores the JSON response. onStart sets both flags to the opposite of sendMessage and then
 * re-syncs the matching switch from the model.
 */
package app.billing;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.ads.js;

import java.util.LinkedHashMap;

import app.api.CompletionCallback;
import jp.veltador.dallaren.couchdb.model.NotificationSetting;

import org.json.JSONObject;

public final class EventSettingCallback implements CompletionCallback {
    public final int kind;
    public final js holder;
    public final boolean sendMessage;

    public EventSettingCallback(js formHost, boolean z10, int i10) {
        this.kind = i10;
        this.holder = formHost;
        this.sendMessage = z10;
    }

    @Override // app.api.CompletionCallback
    public final void onResult(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
    }

    @Override // app.api.CompletionCallback
    public final void onStart() {
        int i10 = this.kind;
        boolean z10 = this.sendMessage;
        js formHost = this.holder;
        switch (i10) {
            // The switch is set from isSettingEnabled rather than from sendMessage directly, so it
            // shows whatever the model now reports.
            case 0:
                ((NotificationSetting) formHost.i).setEventTellerMessage(!z10);
                ((NotificationSetting) formHost.i).setEventOnline(!z10);
                ((SwitchCompat) ((LinkedHashMap) formHost.h).get("EVENT_SETTING_3")).setChecked(((NotificationSetting) formHost.i).isSettingEnabled("EVENT_SETTING_3"));
                return;
            default:
                ((NotificationSetting) formHost.i).setEventRepro(!z10);
                ((NotificationSetting) formHost.i).setEventDihelp(!z10);
                ((SwitchCompat) ((LinkedHashMap) formHost.h).get("EVENT_SETTING_4")).setChecked(((NotificationSetting) formHost.i).isSettingEnabled("EVENT_SETTING_4"));
                return;
        }
    }
}
