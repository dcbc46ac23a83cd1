/*
 * Dialog button handler for OmikujiHistoryNewResultActivity. Mode 0 starts the purchase flow. Any
 * other mode sends an ApiFetcher request of type 1 through ApiTask, with the result going to a
 * MultiCallbackHandler of type 20 for the same activity.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

import app.api.ApiTask;
import app.media.ApiFetcher;

public final class OmikujiHistoryClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final OmikujiHistoryNewResultActivity activity;

    public OmikujiHistoryClickListener(OmikujiHistoryNewResultActivity activity, int position) {
        this.mode = position;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                activity.startPurchase();
                break;
            default:
                ApiFetcher omikujiApi = new ApiFetcher(1);
                new ApiTask (omikujiApi, new MultiCallbackHandler(this.activity, 20), activity, false).execute();
                break;
        }

    }
}
