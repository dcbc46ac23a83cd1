/*
 * Completion callback for the EVENT_SETTING_1 switch, holding the values requested for the
 * message, timeout and mail flags. onResult ignores the response. onStart writes the opposite of
 * each requested value back into the NotificationSetting and re-checks the switch from the model.
 */
package app.billing;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.ads.js;

import java.util.LinkedHashMap;

import app.api.CompletionCallback;
import jp.veltador.dallaren.couchdb.model.NotificationSetting;

import org.json.JSONObject;

public final class EventSettingUpdater implements CompletionCallback {
    public final js holder;
    public final boolean sendMessage;
    public final boolean sendTimeout;
    public final boolean sendMail;

    /**
     * NotificationSwitchListener passes the same checked state for all three booleans.
     */
    public EventSettingUpdater(js formHost, boolean z10, boolean z11, boolean z12) {
        this.holder = formHost;
        this.sendMessage = z10;
        this.sendTimeout = z11;
        this.sendMail = z12;
    }

    @Override // app.api.CompletionCallback
    public final void onResult(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
    }

    /**
     * Each restored value is the negation of a constructor argument rather than a saved copy of
     * the model.
     */
    @Override // app.api.CompletionCallback
    public final void onStart() {
        // Restores the previous values.
        js formHost = this.holder;
        ((NotificationSetting) formHost.i).setEventMessage(!this.sendMessage);
        ((NotificationSetting) formHost.i).setEventTimeout(!this.sendTimeout);
        ((NotificationSetting) formHost.i).setEventMail(!this.sendMail);
        ((SwitchCompat) ((LinkedHashMap) formHost.h).get("EVENT_SETTING_1")).setChecked(((NotificationSetting) formHost.i).isSettingEnabled("EVENT_SETTING_1"));
    }
}
