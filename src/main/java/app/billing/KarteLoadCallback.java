/*
 * Completion callback for a KarteController, where mode picks the response it handles. In mode 0,
 * onResult receives a list of UserPartnerInfo, shows the karte pager, hides the retry panel and
 * sorts each entry into the adapter's default, sub or sub_2 slot by its usage. In the same mode,
 * onStart hides the pager, shows the retry panel with a button that reloads the profile, and
 * toasts that no users were found. In other modes, onResult reloads the profile and shows the
 * saved dialog, and onStart does nothing.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import app.api.CompletionCallback;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;

import org.json.JSONObject;

public final class KarteLoadCallback implements CompletionCallback {
    public final int mode;
    public final KarteController owner;

    public KarteLoadCallback(KarteController karteController, int i10) {
        this.mode = i10;
        this.owner = karteController;
    }

    @Override // app.api.CompletionCallback
    public final void onResult(Object obj) {
        int i10 = this.mode;
        KarteController karteController = this.owner;
        switch (i10) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                Activity activity = karteController.activity;
                // Visibility values 0 and 8 are View.VISIBLE and View.GONE.
                activity.findViewById(R.id.tpKarte).setVisibility(0);
                activity.findViewById(R.id.llRetry).setVisibility(8);
                Iterator it2 = arrayList.iterator();
                while (true) {
                    boolean hasNext = it2.hasNext();
                    KartePagerAdapter kartePagerAdapter = karteController.pagerAdapter;
                    // The adapter is refreshed once, after the whole list is sorted, and the
                    // refresh is skipped if the activity is already destroyed.
                    if (!hasNext) {
                        if (!karteController.activity.isDestroyed()) {
                            kartePagerAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    UserPartnerInfo userPartnerInfo = (UserPartnerInfo) it2.next();
                    // Entries with any other usage are ignored, and a repeated usage overwrites
                    // the earlier entry, so the last one wins.
                    if ("default".equals(userPartnerInfo.getUsage())) {
                        kartePagerAdapter.defaultPartnerInfo = userPartnerInfo;
                    } else if ("sub".equals(userPartnerInfo.getUsage())) {
                        kartePagerAdapter.subPartnerInfo = userPartnerInfo;
                    } else if ("sub_2".equals(userPartnerInfo.getUsage())) {
                        kartePagerAdapter.sub2PartnerInfo = userPartnerInfo;
                    }
                }
            default:
                JSONObject jSONObject = (JSONObject) obj;
                karteController.loadProfile();
                karteController.showSavedDialog(-1);
                return;
        }
    }

    @Override // app.api.CompletionCallback
    public final void onStart() {
        switch (this.mode) {
            case 0:
                KarteController karteController = this.owner;
                Activity activity = karteController.activity;
                activity.findViewById(R.id.tpKarte).setVisibility(8);
                activity.findViewById(R.id.llRetry).setVisibility(0);
                Button button = (Button) activity.findViewById(R.id.btnRetry);
                // Mode 1 makes ClickDelegate refresh the adapter's user and call loadProfile
                // again.
                ClickDelegate clickDelegate = new ClickDelegate(karteController, 1);
                button.setOnClickListener(clickDelegate);
                Context context = karteController.activity;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, context.getString(R.string.no_users_found), 1).show();
                return;
            default:
                return;
        }
    }
}
