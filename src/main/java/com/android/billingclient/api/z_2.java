package com.android.billingclient.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import cache.AppCache;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.UralaRecommendMatchingActivity;

/**
 * A Runnable that does one of several small jobs with three values; kind picks the job. Kind 25
 * leaves the recommend matching screen c for the detail of the matched teller, from the
 * recommend JSON d and the page f it was asked from; kind 26 shows the loaded bitmap d of the
 * image request f unless the cache c skips it meanwhile; kind 16 hands the default event
 * parameters f for the app d to the measurement service of the client c.
 */
public final class z_2 implements Runnable {
    public final int kind;
    public final Object c;
    public final Object d;
    public final Object f;

    public z_2(Object c, Object d, Object f, int kind) {
        this.kind = kind;
        this.c = c;
        this.d = d;
        this.f = f;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 25: {
                UralaRecommendMatchingActivity activity = (UralaRecommendMatchingActivity) c;
                if (activity.isFinishing()) {
                    return;
                }
                Intent intent = new Intent(activity, FortuneTellerDetailActivity.class);
                try {
                    JSONObject recommend = new JSONObject((String) d);
                    intent.putExtra("UralaRecommendId", recommend.getLong("_id"));
                    intent.putExtra("FortuneTellerShort", recommend.getJSONObject("fortune_teller").toString());
                } catch (JSONException | NullPointerException e) {
                    // Without a match there is no teller to show; the screen closes as cancelled.
                    activity.finish();
                    return;
                }
                if (f != null) {
                    intent.putExtra("UralaRecommendFromPage", (String) f);
                }
                activity.startActivityForResult(intent, 1000);
                return;
            }
            case 26: {
                d request = (d) f;
                if (!((AppCache) c).shouldSkip(request) && request.f instanceof ImageView) {
                    ((ImageView) request.f).setImageBitmap((Bitmap) d);
                }
                return;
            }
            case 16: {
                events.AuthWebDialogFragment client = (events.AuthWebDialogFragment) c;
                try {
                    client.service.setDefaultEventParameters((android.os.Bundle) f,
                            (com.google.android.gms.measurement.internal.zzq) d);
                    client.touch();
                } catch (android.os.RemoteException e) {
                    ((events.MeasurementHost) client.host).log.error.logArg(e, "Failed to send default event parameters to service");
                }
                return;
            }
            default:
                return;
        }
    }
}
