/*
 * Runs once the favorite animation has played: it hides the Lottie view, shows the favorite-on
 * icon for kind 0 or the off icon otherwise, and re-enables the favorite button, reaching the
 * activity through the holder's FavoriteClickListener.
 */
package jp.veltador.dallaren;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class FavoriteAnimRunnable implements Runnable {
    /**
     * 0 ends in the favorite-on state; any other value ends in the off state.
     */
    public final int kind;
    public final DetailActivityCallback holder;

    public FavoriteAnimRunnable(final DetailActivityCallback holder, final int id) {
        this.kind = id;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((LottieAnimationView) this.holder.holder.activity.findViewById(R.id.favoriteAnim)).setVisibility(View.GONE);
                FavoriteClickListener listener = this.holder.holder;
                listener.activity.showFavoriteOnIcon();
                listener.activity.favoriteButton.setEnabled(true);
                return;
            default:
                ((LottieAnimationView) this.holder.holder.activity.findViewById(R.id.favoriteAnim)).setVisibility(View.GONE);
                FavoriteClickListener listener2 = this.holder.holder;
                listener2.activity.showFavoriteOffIcon();
                listener2.activity.favoriteButton.setEnabled(true);
        }
    }
}
