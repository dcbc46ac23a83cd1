package jp.veltador.dallaren;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.analytics.Analytics;
import app.api.ApiTask;

public final class FortuneTellerDetailClickListener implements DialogInterface.OnClickListener {
    
    public final FortuneTellerDetailActivity activity;

    public final int mode;

    public FortuneTellerDetailClickListener(FortuneTellerDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // Modes 0 and 1 give the same result; only mode 1 logs an event.
            case 0:
                Intent intent = new Intent();
                intent.putExtra("back_to_recommend_top", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;

            case 1:
                Analytics.logEvent("相談をやめておく(【画面】占い師詳細_ウラーラレコメンド)");

                Intent intent2 = new Intent();
                intent2.putExtra("back_to_recommend_top", true);
                activity.setResult(Activity.RESULT_OK, intent2);
                activity.finish();
                break;

            case 2:
                // The dialog is dismissed before the request is sent, whether or not it is sent.
                dialog.dismiss();
                MultiCallbackHandler blockCancelCallback = new MultiCallbackHandler(this, 4);

                // Ids of 0 or below send no request, and nothing else happens.
                if (activity.fortuneTeller.getId() > 0L) {
                    new ApiTask(new com.google.android.gms.internal.ads.e_2(activity.fortuneTeller.getId(), 10), blockCancelCallback, activity, true).execute();
                }

                break;

            default:
                dialog.dismiss();
                break;
        }
    }
}
