/*
 * Confirm handler for the Urala recommend input screen. Kind 0 does nothing. Any other kind logs
 * two analytics events, saves the entered message, disables the OK button and sends the message in
 * a request whose result goes to AuthCallbackHandler kind 0.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.api.AsyncCallback;
import app.api.AsyncLoader;
import app.support.AppHelpers;
import app.net.stream.AbstractStream;
import com.android.billingclient.api.v_2;

public final class UralaInputConfirmClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final UralaRecommendInputClickListener owner;

    public UralaInputConfirmClickListener(UralaRecommendInputClickListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                return;
            default:
                Bundle logParam = new Bundle();
                // The via parameter records the screen's fromPage value.
                logParam.putString("via", this.owner.activity.fromPage);
                AppHelpers.logAnalyticsEventWithParams(this.owner.activity, "start_urala_recommend_matching", logParam);
                AbstractStream.trackAnalyticsEvent("OK(\u3010\u753b\u9762\u3011\u30a6\u30e9\u30fc\u30e9\u30ec\u30b3\u30e1\u30f3\u30c9\u76f8\u8ac7\u5185\u5bb9\u5165\u529b)");
                ((SharedPreferences) IxrerexApp.instance.appModule.source).edit()
                        .putString("urala_recommend_message", this.owner.activity.messageEdit.getText().toString()).commit();
                // Disabled before the request so the button cannot start a second one. This
                // listener never re-enables it.
                this.owner.activity.okButton.setEnabled(false);
                AuthCallbackHandler callback = new AuthCallbackHandler(this.owner.activity, 0);
                // The message is read from the field again for the request body, alongside the
                // value 5.
                new AsyncLoader(new v_2(this.owner.activity.messageEdit.getText().toString(), 5),
                        (AsyncCallback) callback, this.owner.activity, false).execute(new Void[0]);
                return;
        }
    }
}
