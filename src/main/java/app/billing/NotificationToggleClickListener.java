/*
 * Click handler for the notification rows of a settings form, chosen by mode. Every mode first
 * checks whether the app may post notifications and calls formHost.g() when it may not. Otherwise,
 * mode 0 opens a single-choice dialog of teller notification options, with TellerSelectionHandler
 * modes 2 and 3 as its callbacks. Modes 1 to 3 act only when notifications are blocked, flipping
 * their switch back before calling formHost.g().
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.internal.ads.js;

import java.util.Arrays;
import java.util.List;

import app.dialog.AlertDialogHandle;
import jp.veltador.dallaren.R;

public final class NotificationToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final js host;

    public NotificationToggleClickListener(js formHost, int i10) {
        this.mode = i10;
        this.host = formHost;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog;
        final SwitchCompat switchCompat;
        int i10 = 0;
        js formHost = this.host;
        switch (this.mode) {
            case 0:
                if (!NotificationManagerCompat.from((Activity) formHost.j).areNotificationsEnabled()) {
                    formHost.g();
                    return;
                }
                // When notifications are allowed but the label in formHost.d is empty,
                // formHost.b() runs and no dialog opens.
                if (((TextView) formHost.d).getText().toString().isEmpty()) {
                    formHost.b();
                    return;
                }
                String[] stringArray = ((Activity) formHost.j).getResources().getStringArray(R.array.tellerNotificationOptions);
                // Preselects the option whose text matches the label, and a label not found in the
                // array keeps index 0, the first option.
                if (Arrays.asList(stringArray).contains(((TextView) formHost.d).getText().toString())) {
                    List asList = Arrays.asList(stringArray);
                    i10 = asList.indexOf(((TextView) formHost.d).getText().toString());
                }
                TellerSelectionHandler tellerSelectionHandler = new TellerSelectionHandler(formHost, 2);
                TellerSelectionHandler tellerSelectionHandler2 = new TellerSelectionHandler(formHost, 3);
                // The title is a fixed string, stringArray supplies the choices and i10 the
                // initial selection.
                dialog = new AlertDialogHandle((Activity) formHost.j, "鑑定士からのメッセージ", stringArray, i10, tellerSelectionHandler, tellerSelectionHandler2);
                dialog.show();
                return;
            case 1:
                if (!NotificationManagerCompat.from((Activity) formHost.j).areNotificationsEnabled()) {
                    switchCompat = (SwitchCompat) formHost.e;
                    // Flips formHost.e back, and modes 2 and 3 do the same with formHost.f and
                    // formHost.g.
                    switchCompat.setChecked(!switchCompat.isChecked());
                    formHost.g();
                    return;
                }
                return;
            case 2:
                if (!NotificationManagerCompat.from((Activity) formHost.j).areNotificationsEnabled()) {
                    switchCompat = (SwitchCompat) formHost.f;
                    switchCompat.setChecked(!switchCompat.isChecked());
                    formHost.g();
                    return;
                }
                return;
            default:
                if (!NotificationManagerCompat.from((Activity) formHost.j).areNotificationsEnabled()) {
                    switchCompat = (SwitchCompat) formHost.g;
                    switchCompat.setChecked(!switchCompat.isChecked());
                    formHost.g();
                    return;
                }
                return;
        }
    }
}
