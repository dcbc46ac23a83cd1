/*
 * Tracks the progress of a favorite toggle request for the activity reached through the holder,
 * and type chooses the direction: type 0 ends with isFavorite false and the off icon, while any
 * other type ends with isFavorite true. onResult casts the response to a JSONObject and passes it
 * to handleResponse, while onStart only touches the button and the icon. Both result paths set a
 * flag in UserPrefs saying favorite data must be loaded again.
 */
package jp.veltador.dallaren;

import android.os.Handler;

import app.api.CompletionCallback;
import app.billing.UserPrefs;

import org.json.JSONObject;

/**
 * コールバック共通
 *
 */
public final class DetailActivityCallback implements CompletionCallback {

    public final int type;
    public final FavoriteClickListener holder;

    public DetailActivityCallback(FavoriteClickListener holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onResult(Object response) {

        switch (type) {
            case 0:
            default:
                JSONObject responseJson = (JSONObject) response;
                handleResponse(responseJson);
        }
    }

    @Override
    public final void onStart() {

        switch (type) {
            case 0:
                holder.activity.favoriteButton.setClickable(true);

                holder.activity.favoriteButton.setEnabled(true);
                holder.activity.showFavoriteOnIcon();
                break;
            default:
                holder.activity.favoriteButton.setClickable(true);
                // Types other than 0 replay the animation runnable with argument 1 after 500 ms,
                // on a Handler bound to the calling thread's Looper.
                Runnable favoriteAnim = new FavoriteAnimRunnable(this, 1);
                new Handler().postDelayed(favoriteAnim, 500);
        }
    }

    public final void handleResponse(JSONObject response) {
        switch (type) {
            case 0:
                holder.activity.favoriteButton.setClickable(true);

                holder.activity.favoriteButton.setEnabled(true);
                holder.activity.isFavorite = false;
                // Change favorite icon
                holder.activity.showFavoriteOffIcon();
                // Save need to load favorite data flag
                new UserPrefs(IxrerexApp.instance).setNeedToLoadFavoriteData(true);
                break;
            default:
                // The button becomes clickable again before the delayed animation starts, so a
                // second tap can arrive while the animation plays.
                holder.activity.favoriteButton.setClickable(true);
                holder.activity.isFavorite = true;
                new Handler().postDelayed(new FavoriteAnimRunnable(this, 0), 500);
                // Save need to load favorite data flag
                new UserPrefs(IxrerexApp.instance).setNeedToLoadFavoriteData(true);
        }
    }
}
