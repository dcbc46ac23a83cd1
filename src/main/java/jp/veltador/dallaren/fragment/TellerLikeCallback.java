/*
 * Completion callback for liking a teller's news item in NewsTimelineFragment, where mode chooses
 * one of two behaviours. In mode 0, onStart posts a ViewUpdateTask one second later. On result,
 * mode 0 updates the teller, logs an analytics event and posts follow-up work a second later. In
 * any other mode, onStart marks the teller liked and re-enables the like button at once. On
 * result, those modes write the server's liked state and count into the teller and the count view.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.api.CompletionCallback;
import app.support.AppHelpers;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;

import org.json.JSONObject;

public final class TellerLikeCallback
implements CompletionCallback {

    public final int mode;
    /**
     * Its target is cast to NewsTimelineFragment on every result path, so it must hold that
     * fragment.
     */
    public final CallbackDispatcher  fragment;
    public final NewsFromTeller teller;
    public final TextView countView;
    public final LottieAnimationView likeButton;

    public TellerLikeCallback(CallbackDispatcher  fragment,
                       NewsFromTeller teller,
                       TextView countView, LottieAnimationView likeButton, int mode){
        this.mode = mode;
        this.fragment = fragment;
        this.teller = teller;
        this.countView = countView;
        this.likeButton = likeButton;
    }


    @Override
    public void onStart() {
        switch (mode) {
            case 0 -> new Handler().postDelayed(new ViewUpdateTask(this, 13), 1000);
            default -> {
                this.teller.setIsLiked(1);
                // A fixed image resource is set and the button enabled again before the request
                // completes.
                this.likeButton.setImageResource(2131231258);
                this.likeButton.setEnabled(true);

            }
        }
    }
    @Override
    public void onResult(Object result) {
        // Both modes cast the result to JSONObject and use handleLikeResponse, which switches on
        // mode again.
        switch (mode) {
            case 0 -> handleLikeResponse((JSONObject)result);
            default -> handleLikeResponse((JSONObject)result);
        }
    }

    public void handleLikeResponse(JSONObject likeObj) {
        switch (mode) {
            case 0 -> {
                // Nothing happens when the fragment has no activity, since the analytics call
                // needs one.
                if (((NewsTimelineFragment) fragment.target).getActivity() != null) {
                    Bundle params = androidx.media3.common.f_2.b("via", "teller_detail");
                    params.putString("name", teller.getName());
                    AppHelpers.logAnalyticsEventWithParams(((NewsTimelineFragment) fragment.target).getActivity(), "tap_timeline_btn_like", params);
                    // is_liked defaults to 1 here, so a response without it leaves the teller
                    // marked liked.
                    teller.setIsLiked(likeObj.optInt("is_liked",1));
                    teller.setCountLiked(likeObj.optInt("count_liked",0));
                    new Handler().postDelayed(
                            new com.squareup.picasso.g_2(8,this,likeObj),
                            1000
                    );
                }
            }
            default -> {
                if (((NewsTimelineFragment) fragment.target).getActivity() != null) {
                    // Unlike mode 0, a missing is_liked defaults to 0 here.
                    teller.setIsLiked(likeObj.optInt("is_liked",0));
                    teller.setCountLiked(likeObj.optInt("count_liked",0));
                    this.countView.setText(String.valueOf(likeObj.optInt("count_liked",0)));
                    // The colour follows the count: 0 likes gives background_light_gray, and 3
                    // likes gives text_gray.
                    countView.setTextColor(((NewsTimelineFragment) fragment.target).getActivity().getResources().getColor(likeObj.optInt("count_liked",0) == 0 ? R.color.background_light_gray : R.color.text_gray));
                    likeButton.setImageResource(2131231257);
                    likeButton.setEnabled(true);
                }
            }
        }
    }

}
