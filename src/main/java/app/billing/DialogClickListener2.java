/*
 * Dialog button listener whose constructor int picks the action and whose data object is cast to
 * match it. Type 0 only dismisses. Types 1 and 2 dismiss and then, when the owner's flag allows,
 * finish its activity, setting RESULT_OK for one specific activity class. Any other type opens the
 * app's notification settings and leaves the dialog open.
 */
package app.billing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.internal.ads.js;

import app.receiver.AdHost;
import jp.veltador.dallaren.FirstPartnerInformationActivity;
import jp.veltador.dallaren.KarteSubHierarchyActivity;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Must match type: an AdHost for 1, a KarteController for 2, and the settings owner for any
     * other value. A mismatch throws ClassCastException when the button is clicked.
     */
    public final Object data;

    public DialogClickListener2(Object data, int i) {
        this.type = i;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1: {
                dialogInterface.dismiss();
                AdHost adHost = (AdHost) data;
                if (adHost.shouldFinish) {
                    // Only FirstPartnerInformationActivity gets a RESULT_OK result carrying the
                    // extra "reload messages" before finishing. Any other activity finishes with
                    // no result set.
                    if ((Activity) adHost.activity instanceof FirstPartnerInformationActivity) {
                        Intent intent = new Intent();
                        intent.putExtra("extra", "reload messages");
                        ((Activity) adHost.activity).setResult(-1, intent);
                    }
                    ((Activity) adHost.activity).finish();
                }
                return;
            }
            case 2: {
                dialogInterface.dismiss();
                KarteController karteController = (KarteController) data;
                if (karteController.swipeEnabled) {
                    Activity activity = karteController.activity;
                    if (activity instanceof KarteSubHierarchyActivity) {
                        activity.setResult(-1, new Intent());
                    }
                    activity.finish();
                }
                return;
            }
            default: {
                // Opens the system notification settings for this app
                js host = (js) data;
                Intent intent = new Intent();
                // From API 26 the platform reads the package from the EXTRA_APP_PACKAGE key. Older
                // releases read the app_package and app_uid extras instead, so that branch fills
                // both.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", ((Activity) host.j).getPackageName());
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", ((Activity) host.j).getPackageName());
                    intent.putExtra("app_uid", ((Activity) host.j).getApplicationInfo().uid);
                }
                ((Activity) host.j).startActivity(intent);
                return;
            }
        }
    }
}
