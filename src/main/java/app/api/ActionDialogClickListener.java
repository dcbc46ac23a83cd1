/*
 * Routes a dialog button tap to one action, chosen by the mode fixed at construction, through the
 * shared TellerActions mediator and its activity and teller. Modes 0 and 1 close the dialog and
 * report it closed. Mode 0 instead sends the user to buy points when the host is the
 * voucher-complete screen, or a teller detail screen whose banner type is VOUCHER_REJECT. Modes 2
 * and 3 ask for the microphone, mode 4 opens the app's system settings, mode 5 reloads the teller,
 * and any other mode requests a phone call. The mediator's teller is read at tap time, not at
 * construction.
 */
package app.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;

import app.net.stream.AbstractStream;
import app.util.ImageLoader;

import jp.veltador.dallaren.BannerType;
import jp.veltador.dallaren.CampaignActivity;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.DallaRenBaseActivity;
import jp.veltador.dallaren.PhoneVoucherCompleteActivity;
import jp.veltador.dallaren.PointTypeSelectActivity;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 5 have their own cases, and any other value falls
     * to the phone-call request.
     */
    public final int mode;
    public final TellerActions mediator;

    public ActionDialogClickListener(TellerActions mediator, int mode) {
        this.mode = mode;
        this.mediator = mediator;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                Activity activity = mediator.activity;
                // Purchase is offered only in the two voucher cases. For example, a detail screen
                // with any other banner type takes this first branch and only calls
                // handleDialogClosed.
                if (!(activity instanceof PhoneVoucherCompleteActivity)
                        && (!(activity instanceof FortuneTellerDetailActivity)
                        || ((FortuneTellerDetailActivity) activity).flexibleType != BannerType.VOUCHER_REJECT)) {
                    if (activity instanceof DallaRenBaseActivity) {
                        ((DallaRenBaseActivity) activity).handleDialogClosed();
                    }
                } else {
                    // Lead the user to a point purchase screen.
                    Intent intent;
                    // A user with no purchase yet is sent to the campaign web page with extra
                    // params. Everyone else gets the point type picker, marked as reached via the
                    // voucher and set to go back once payment completes.
                    if (AbstractStream.isProductNotPurchased()) {
                        intent = new Intent(activity, CampaignActivity.class);
                        HashMap params = ImageLoader.createAdditionalParams();
                        intent.putExtra("open_url",
                                "https://chat-app.example/service/api/webview/campaigns/first_time_purchase");
                        intent.putExtra("additional_params", params);
                    } else {
                        intent = new Intent(activity, PointTypeSelectActivity.class);
                        intent.putExtra("extra_via", "voucher");
                        intent.putExtra("extra_go_back_when_payment_complete", true);
                    }
                    // Request code 7000 comes back to the host activity's onActivityResult,
                    // whichever of the two purchase screens was opened.
                    activity.startActivityForResult(intent, 7000);
                }
                return;
            }
            case 1: {
                dialog.dismiss();
                Activity activity = mediator.activity;
                if (activity instanceof DallaRenBaseActivity) {
                    ((DallaRenBaseActivity) activity).handleDialogClosed();
                }
                return;
            }
            case 2:
                // Request code 1 is what the activity's permission result callback receives. Mode
                // 3 asks for the same single permission with the same code.
                ActivityCompat.requestPermissions(mediator.activity, new String[]{"android.permission.RECORD_AUDIO"}, 1);
                return;
            case 3:
                ActivityCompat.requestPermissions(mediator.activity, new String[]{"android.permission.RECORD_AUDIO"}, 1);
                return;
            case 4: {
                // Open this app's system settings page.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                // The package: URI makes the settings screen open on this app's own details page.
                intent.setData(Uri.parse("package:" + mediator.activity.getPackageName()));
                // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of this
                // app's back stack and out of the recents list once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mediator.activity.startActivity(intent);
                return;
            }
            case 5: {
                FortuneTeller teller = mediator.teller;
                // Nothing happens while the mediator has no teller. Both -1 arguments match the
                // defaults the chat listeners pass.
                if (teller != null) {
                    mediator.loadTellerWithId(-1, -1L, teller);
                }
                return;
            }
            default:
                // Any other mode asks for a call, again only when the mediator holds a teller.
                if (mediator.teller != null) {
                    mediator.requestPhoneCall(-1);
                }
                return;
        }
    }
}
