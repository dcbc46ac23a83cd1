package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.j0_2;

import java.util.LinkedHashMap;

import app.api.ApiTask;
import app.billing.DialogClickListener2;
import app.billing.NotificationSwitchListener;
import app.billing.NotificationToggleClickListener;
import app.billing.SettingsLinkSpan;
import app.billing.TellerSelectionHandler;
import app.request.PurchaseRequest;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.NotificationSetting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The controller of the push notification settings screen. It binds the settings' views, loads
 * the user's NotificationSetting from the server (kept across recreation in the saved state)
 * and sends each change; while the system has the app's notifications turned off, it asks the
 * user to allow them in the system settings instead.
 */
public final class js {
    /** The label of the teller message choice. */
    public final TextView d;
    /** The switches of EVENT_SETTING_1, EVENT_SETTING_3 and EVENT_SETTING_4. */
    public final SwitchCompat e;
    public final SwitchCompat f;
    public final SwitchCompat g;
    /** Each setting's view by the setting's name. */
    public final LinkedHashMap<String, View> h = new LinkedHashMap<>();
    /** The loaded setting, or null until it arrives. */
    public NotificationSetting i;
    public final Activity j;
    /** The dialog asking to allow notifications, while it is shown. */
    AlertDialog disabledDialog;

    public js(Activity activity) {
        this.j = activity;
        this.d = activity.findViewById(R.id.tvEventSetting2);
        this.e = activity.findViewById(R.id.swEventSetting1);
        this.f = activity.findViewById(R.id.swEventSetting3);
        this.g = activity.findViewById(R.id.swEventSetting4);
        h.put(NotificationSetting.EVENT_SETTING_1, e);
        h.put(NotificationSetting.EVENT_SETTING_2, d);
        h.put(NotificationSetting.EVENT_SETTING_3, f);
        h.put(NotificationSetting.EVENT_SETTING_4, g);
    }

    /**
     * Sends the teller message choice: private messages from every teller, from favourites only,
     * or from none. The reply reloads the setting.
     */
    public static void a(js host, boolean privateMessage, boolean favoritePrivateMessage) {
        host.i.setEventTellerPrivateMessage(privateMessage);
        host.i.setEventTellerFavoritePrivateMessage(favoritePrivateMessage);
        JSONObject body = new JSONObject();
        try {
            body.put(NotificationSetting.EVENT_TELLER_PRIVATE_MESSAGE, privateMessage);
            body.put(NotificationSetting.EVENT_TELLER_FAVORITE_PRIVATE_MESSAGE, favoritePrivateMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiTask(new j0_2(body, 27), new TellerSelectionHandler(host, 0), host.j, false).execute();
    }

    /** Loads the setting from the server; the reply fills every view. */
    public final void b() {
        new ApiTask(new PurchaseRequest(29), new TellerSelectionHandler(this, 4), j, false).execute();
    }

    /**
     * Binds the listeners and shows the setting kept in the saved state, or loads it. The links
     * under the settings open the block list and the page about deleting the account.
     */
    public final void d(Bundle savedInstanceState) {
        TextView links = j.findViewById(R.id.tvSettingsLinks);
        SpannableString linkText = new SpannableString("ブロックリスト\n退会について");
        linkText.setSpan(new SettingsLinkSpan(this, 1), 0, 7, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkText.setSpan(new SettingsLinkSpan(this, 0), 8, 14, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        links.setText(linkText);
        links.setMovementMethod(LinkMovementMethod.getInstance());
        d.setOnClickListener(new NotificationToggleClickListener(this, 0));
        e.setOnClickListener(new NotificationToggleClickListener(this, 1));
        f.setOnClickListener(new NotificationToggleClickListener(this, 2));
        g.setOnClickListener(new NotificationToggleClickListener(this, 3));
        NotificationSetting saved = savedInstanceState == null ? null : savedInstanceState.getParcelable("notification_setting");
        if (saved != null) {
            new TellerSelectionHandler(this, 4).onResult(saved);
        }
        e.setOnCheckedChangeListener(new NotificationSwitchListener(this, 0));
        f.setOnCheckedChangeListener(new NotificationSwitchListener(this, 1));
        g.setOnCheckedChangeListener(new NotificationSwitchListener(this, 2));
    }

    /** Leaving the screen closes the dialog about notifications being off. */
    public final void e() {
        if (disabledDialog != null && disabledDialog.isShowing()) {
            disabledDialog.dismiss();
        }
        disabledDialog = null;
    }

    /** Coming back, for example from the system settings, shows the server's setting again. */
    public final void f() {
        b();
    }

    /** Asks the user to allow the app's notifications in the system settings. */
    public final void g() {
        if (j.isFinishing() || (disabledDialog != null && disabledDialog.isShowing())) {
            return;
        }
        disabledDialog = new AlertDialog.Builder(j)
                .setMessage("通知がオフになっています。\n端末の設定からこのアプリの通知を許可してください。")
                .setPositiveButton("設定する", new DialogClickListener2(this, 3))
                .setNegativeButton("閉じる", null)
                .show();
    }
}
