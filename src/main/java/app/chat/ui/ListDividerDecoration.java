/*
 * Reserves a gap under every row equal to the theme's list divider height, but draws the divider
 * only between two adjacent WordOfThanksViewHolder rows. The drawable comes from the theme's
 * android:listDivider attribute in the constructor. getItemOffsets and onDraw both use its
 * intrinsic height, so the reserved gap and the drawn line match.
 */
package app.chat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jp.veltador.dallaren.R;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;

    /**
     * Constructor
     * @param context Context
     */
    public ListDividerDecoration(@NonNull final Context context) {
        // Reads the single listDivider attribute from the context's theme. The TypedArray is
        // recycled right after the drawable is taken.
        final TypedArray dividers = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = dividers.getDrawable(0);
        dividers.recycle();
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {

        // Every row gets the bottom gap, including rows that never get a line and the last row,
        // where the gap stays empty.
        outRect.set(0,0,0, this.divider.getIntrinsicHeight());

    }

    @Override
    public void onDraw(@NonNull final Canvas canvas, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Stops one short of the child count because each divider needs a following child. Only
        // attached children are visited, in layout order.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final View nextChild = parent.getChildAt(i + 1);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            RecyclerView.ViewHolder holderNext = parent.getChildViewHolder(nextChild);
            // Loading rows and any other holder types break the pair, so no line is drawn next to
            // them.
            if(!(holder instanceof WordOfThanksViewHolder) || !(holderNext instanceof WordOfThanksViewHolder)) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Insets the line by the row's llChildContainer start and end padding, so each thanks
            // layout must contain that id.
            final int wordOfThankLeft = left + child.findViewById(R.id.llChildContainer).getPaddingStart();
            final int wordOfThankRight = right - child.findViewById(R.id.llChildContainer).getPaddingEnd();
            // The line starts below the row's bottom margin. With child bottom 300, margin 8 and
            // divider height 2, it spans 308 to 310.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + this.divider.getIntrinsicHeight();

            this.divider.setBounds(wordOfThankLeft,  top, wordOfThankRight, bottom);
            this.divider.draw(canvas);
        }
    }
}
