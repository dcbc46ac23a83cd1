/*
 * Multi-purpose callback for the settings form, serving as an API completion callback, a dialog
 * value callback and a dialog button callback. The value callback writes the chosen label into
 * formHost.d, colours it, and then calls js.a with a flag pair chosen by index. As a completion
 * callback, modes 0 and 1 call formHost.b() on any result. Other modes store the loaded
 * NotificationSetting in formHost.i and refresh every view registered in formHost.h from it.
 */
package app.billing;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.ads.js;

import java.util.LinkedHashMap;
import java.util.Set;

import app.api.CompletionCallback;
import app.dialog.AlertDialogHandle;
import app.dialog.DialogButtonCallback;
import app.dialog.ValueCallback2;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.NotificationSetting;

import org.json.JSONObject;

public final class TellerSelectionHandler implements CompletionCallback, ValueCallback2, DialogButtonCallback {
    public final int mode;
    public final js host;

    public TellerSelectionHandler(js formHost, int i10) {
        this.mode = i10;
        this.host = formHost;
    }

    @Override // app.dialog.DialogButtonCallback
    public final void onDialogShow(AlertDialogHandle alertDialogHandle) {
    }

    @Override // app.dialog.ValueCallback2
    public final void onResult(int i10, String str) {
        js formHost = this.host;
        ((TextView) formHost.d).setText(str);
        ((TextView) formHost.d).setTextColor(((Activity) formHost.j).getResources().getColor(R.color.switch_thumb_on));
        // Index 0 gives (true, false), 1 gives (false, true) and 2 gives (false, false), and any
        // other index changes the label but skips js.a.
        if (i10 == 0) {
            js.a(formHost, true, false);
        } else if (i10 == 1) {
            js.a(formHost, false, true);
        } else {
            if (i10 != 2) {
                return;
            }
            js.a(formHost, false, false);
        }
    }

    @Override // app.api.CompletionCallback
    public final void onStart() {
    }

    @Override // app.api.CompletionCallback
    public final void onResult(Object obj) {
        js formHost = this.host;
        int i10 = this.mode;
        switch (i10) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                switch (i10) {
                    case 0:
                        formHost.b();
                        return;
                    default:
                        formHost.b();
                        return;
                }
            case 1:
                JSONObject jSONObject2 = (JSONObject) obj;
                switch (i10) {
                    case 0:
                        formHost.b();
                        return;
                    default:
                        formHost.b();
                        return;
                }
            default:
                // Stored before the loop so the lookups below read the new setting.
                formHost.i = (NotificationSetting) obj;
                // Each key is passed to isSettingEnabled for switches, text views take
                // getReceptionLabel, and other view types are left unchanged.
                for (String str : (Set<String>) ((LinkedHashMap) formHost.h).keySet()) {
                    View view = (View) ((LinkedHashMap) formHost.h).get(str);
                    if (view instanceof SwitchCompat) {
                        ((SwitchCompat) view).setChecked(((NotificationSetting) formHost.i).isSettingEnabled(str));
                    } else if (view instanceof TextView) {
                        ((TextView) view).setText(((NotificationSetting) formHost.i).getReceptionLabel());
                    }
                }
                return;
        }
    }
}
