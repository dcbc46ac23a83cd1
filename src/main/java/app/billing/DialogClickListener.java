/*
 * Handles a dialog button press by branching on the action code given at construction; the dialog
 * and the pressed button are ignored. Code 0 reaches an InAppPurchaseManager through a chain of
 * casts from the target and asks it to query the product ids held in extra, with a fresh
 * BillingCallback receiving the answer. Any other code treats extra as partner info and, when it
 * is present, starts an ApiTask whose result goes to PartnerInfoCallback, which blanks that record
 * and refreshes the karte pager.
 */
package app.billing;

import android.content.DialogInterface;

import app.api.ApiTask;
import app.lock.MultiTask;

import com.google.android.gms.internal.ads.f4_2;

import java.io.Serializable;
import java.util.ArrayList;

import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The runtime types of target and extra depend on action; a mismatch fails with
     * ClassCastException inside onClick.
     */
    public final Object target; public final int action; public final Serializable extra;

    public DialogClickListener(Object info, Serializable result, int actionCode) {
        this.action = actionCode; this.target = info; this.extra = result;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.action) {
            case 0:
                final InAppPurchaseManager manager = ((BillingCallback)((UserPrefs)((RestoreTask)this.target).owner).source).manager;
                final ArrayList productIDs = (ArrayList)this.extra;
                final BillingCallback callback = new BillingCallback(manager);
                manager.queryProducts(productIDs, callback);
                return;
            default:
                final UserPartnerInfo partnerInfo = (UserPartnerInfo)this.extra;
                if (partnerInfo != null) {
                    final KarteController karteController = (KarteController)this.target;
                    // The fields get empty-profile defaults (empty strings, zero, -1, Notset blood
                    // type, blank) matching those PartnerInfoCallback writes into the partner
                    // record.
                    final f4_2 params = new f4_2(7);
                    params.c = "";
                    params.a = "";
                    params.d = "";
                    params.b = "";
                    params.g = "";
                    params.e = String.valueOf(0L);
                    params.f = null;
                    params.h = String.valueOf(-1);
                    params.i = String.valueOf(User.BloodTypeEnum.Notset.getIndex());
                    params.j = "blank";
                    params.k = "";
                    final PartnerInfoCallback partnerInfoCallback = new PartnerInfoCallback(karteController, partnerInfo);
                    new ApiTask(new MultiTask(params.b(), partnerInfo.getId()), partnerInfoCallback, karteController.activity, true).execute(new Void[0]);
                    break;
                }
                break;
        }
    }
}
