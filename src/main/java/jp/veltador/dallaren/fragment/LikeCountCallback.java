/*
 * Handles the reply to a like request for one timeline news item, in two variants chosen by kind.
 * Both variants copy the liked flag and count from the JSON reply into the item. Kind 0 also logs
 * an analytics event and posts a follow-up task one second later. The other kind refreshes the
 * count text, its colour and the like button. All work is skipped once the owning
 * TellerNewsFragment has no activity.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.media3.common.f_2;

import app.api.CompletionCallback;
import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.g_2;
import app.support.AppHelpers;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;

import org.json.JSONObject;

public final class LikeCountCallback implements CompletionCallback {
  public final int kind;
  /**
   * Its delegate must be a TellerNewsFragment; every branch casts it.
   */
  public final UserCacheWriter owner;
  public final NewsFromTeller teller;
  public final TextView countView;
  public final LottieAnimationView likeButton;

  public LikeCountCallback(UserCacheWriter owner, NewsFromTeller teller, TextView countView,
      LottieAnimationView likeButton, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.teller = teller;
    this.countView = countView;
    this.likeButton = likeButton;
  }

  /**
   * Missing keys fall back to defaults: kind 0 treats a missing is_liked as 1 and the other kind
   * as 0. A missing count_liked is 0 in both.
   */
  public final void applyLikeResult(JSONObject obj) {
    switch (kind) {
      case 0:
        if (((TellerNewsFragment) owner.delegate).getActivity() != null) {
          Bundle params = f_2.b("via", "list_all");
          params.putString("name", teller.getName());
          AppHelpers.logAnalyticsEventWithParams(((TellerNewsFragment) owner.delegate).getActivity(),
              "tap_timeline_btn_like",
              params);

          teller.setIsLiked(obj.optInt("is_liked", 1));
          teller.setCountLiked(obj.optInt("count_liked", 0));
          // new Handler() binds to the calling thread's looper, so this must run on a looper
          // thread such as the main thread.
          new Handler().postDelayed(new g_2(11, this, obj), 1000L /* 1000 ms */);
        }
        break;

      default:
        if (((TellerNewsFragment) owner.delegate).getActivity() != null) {
          teller.setIsLiked(obj.optInt("is_liked", 0));
          teller.setCountLiked(obj.optInt("count_liked", 0));
          countView.setText(String.valueOf(obj.optInt("count_liked", 0)));
          countView.setTextColor(((TellerNewsFragment) owner.delegate).getActivity()
              .getResources()
              .getColor(obj.optInt("count_liked", 0) == 0 ? R.color.background_light_gray
                  : R.color.text_gray));
          likeButton.setImageResource(R.drawable.ic_timeline_button_like_on);
          likeButton.setEnabled(true);
        }
        break;
    }
  }

  @Override
  public final void onStart() {
    switch (kind) {
      case 0:
        new Handler().postDelayed(new ViewUpdateTask(this, 18), 1000L);
        break;

      default:
        // After a failed unlike, marks the item liked again and re-enables the button.
        teller.setIsLiked(1);
        likeButton.setImageResource(R.drawable.ic_timeline_button_like_on);
        likeButton.setEnabled(true);
        break;
    }
  }

  @Override
  public final void onResult(Object result) {
    switch (kind) {
      case 0:
        applyLikeResult((JSONObject) result);
        break;

      default:
        applyLikeResult((JSONObject) result);
        break;
    }
  }
}
