/*
 * Completion callback for liking a news item in FavoriteTellerNewsFragment, with the same two-mode
 * flow as TellerLikeCallback. In mode 0, onStart posts a ViewUpdateTask a second later. On result,
 * mode 0 logs a like event, stores the server's state and posts follow-up work a second later.
 * Other modes mark the item liked at start. On result, they write the liked state and count into
 * the item and the count view and re-enable the button.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.w00;

import app.api.CompletionCallback;
import app.support.AppHelpers;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.UserNewsFromTellerShort;

import org.json.JSONObject;

public final class UserNewsLikeCallback
implements CompletionCallback {

    public final int mode;
    /**
     * Its c field is cast to FavoriteTellerNewsFragment on every result path.
     */
    public final w00 fragment;
    public final UserNewsFromTellerShort newsItem;
    public final TextView countView;
    public final LottieAnimationView likeButton;
    public UserNewsLikeCallback(w00 fragment,
                         UserNewsFromTellerShort newsItem,
                         TextView countView,
                         LottieAnimationView likeButton, int mode){
        this.mode = mode;
        this.fragment = fragment;
        this.newsItem = newsItem;
        this.countView = countView;
        this.likeButton = likeButton;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0 -> new Handler().postDelayed(new ViewUpdateTask(this, 0), 1000);
            default -> {
                this.newsItem.setLiked(1);
                // The image resource is set and the button re-enabled before the request
                // completes.
                this.likeButton.setImageResource(2131231258);
                this.likeButton.setEnabled(true);

            }
        }
    }

    @Override
    public void onResult(Object result) {
        switch (mode) {
            case 0 -> applyLike((JSONObject)result);
            default -> applyLike((JSONObject)result);
        }
    }

    public void applyLike(JSONObject likeObj) {
        switch (mode) {
            case 0 -> {
                // Nothing happens if the fragment is no longer attached to an activity.
                if (((FavoriteTellerNewsFragment) fragment.c).getActivity() != null) {
                    Bundle params = androidx.media3.common.f_2.b("via", "list_favo");
                    // A news item without a teller logs an empty name instead of failing.
                    params.putString("name", newsItem.getTeller()!=null?newsItem.getTeller().getName():"");
                    AppHelpers.logAnalyticsEventWithParams(((FavoriteTellerNewsFragment) fragment.c).getActivity(), "tap_timeline_btn_like", params);
                    // A missing is_liked defaults to 1 in this mode but to 0 in the other.
                    newsItem.setLiked(likeObj.optInt("is_liked",1));
                    newsItem.setCountLiked(likeObj.optInt("count_liked",0));
                    new Handler().postDelayed(
                            new com.squareup.picasso.g_2(7,this,likeObj),
                            1000
                    );
                }
            }
            default -> {
                if(((FavoriteTellerNewsFragment) fragment.c).getActivity() != null) {
                    newsItem.setLiked(likeObj.optInt("is_liked",0));
                    newsItem.setCountLiked(likeObj.optInt("count_liked",0));
                    this.countView.setText(String.valueOf(likeObj.optInt("count_liked",0)));
                    // Zero likes gives background_light_gray, and one or more, e.g. 2, gives
                    // text_gray.
                    countView.setTextColor(((FavoriteTellerNewsFragment) fragment.c).getActivity().getResources().getColor(likeObj.optInt("count_liked",0) == 0 ? R.color.background_light_gray : R.color.text_gray));
                    likeButton.setImageResource(2131231257);
                    likeButton.setEnabled(true);
                }
            }
        }
    }

}
