/*
 * RecyclerView adapter that forwards counts, ids, view types, holder creation, binding, recycling
 * and observer registration to a wrapped adapter, and fades in each bound item whose position is
 * past the highest one faded so far. lastAnimatedPosition is that shared mark and never decreases,
 * so an item bound again at a lower position has its view properties reset instead of fading
 * again.
 */
package app.ui.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 内包する Adapter に処理を転送し、初めて表示される位置の項目をフェードインさせる。
 */
public abstract class BaseAnimatedAdapter extends RecyclerView.Adapter {

    public final RecyclerView.Adapter wrappedAdapter;

    /**
     * Set to true by the only constructor, so the position check in onBindViewHolder always
     * applies.
     */
    public final boolean animateItems;
    public int animationDuration = 300;
    public final LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * Starts at -1 so that position 0 fades on its first bind.
     */
    public int lastAnimatedPosition = -1;


    public BaseAnimatedAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.animateItems = true;
        this.wrappedAdapter = wrappedAdapter;
    }


    //----- 内包 Adapter への転送 -------------------------------------

    @Override
    public final int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public final long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);

        // Read after the wrapped bind; a holder with no position reports -1, which never exceeds
        // lastAnimatedPosition, so it is not faded.
        int adapterPosition = holder.getAdapterPosition();

        // Example: after positions 0 to 4 have faded, lastAnimatedPosition is 4; binding 3 again
        // takes the reset branch, while binding 5 fades and moves the mark to 5.
        if (!animateItems || adapterPosition > lastAnimatedPosition) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
            animator.setDuration(animationDuration)
                .start();
            animator.setInterpolator(interpolator);

            lastAnimatedPosition = adapterPosition;
        } else {
            // no animation used
            View view = holder.itemView;
            ViewCompat.setAlpha(view, 1);
            ViewCompat.setScaleY(view, 1);
            ViewCompat.setScaleX(view, 1);
            ViewCompat.setTranslationY(view, 0);
            ViewCompat.setTranslationX(view, 0);
            ViewCompat.setRotation(view, 0);
            ViewCompat.setRotationY(view, 0);
            ViewCompat.setRotationX(view, 0);
            ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
            ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
            ViewCompat.animate(view)
                .setInterpolator(null)
                .setStartDelay(0);
        }
    } //- onBindViewHolder


    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The wrapped adapter sees the recycle first, then the base class.
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }


    @Override
    public final void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        // Observers are registered on both adapters, so change notifications raised by the wrapped
        // adapter reach the RecyclerView directly.
        super.registerAdapterDataObserver(observer);
        wrappedAdapter.registerAdapterDataObserver(observer);
    }


    @Override
    public final void unregisterAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

}
