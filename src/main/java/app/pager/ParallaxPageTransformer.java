/*
 * Page transformer that hides pages outside the range -1 to 1 and slides visible ones vertically
 * instead of horizontally.
 */
package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ParallaxPageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(final View view, final float position) {
        final int width = view.getWidth();
        final int height = view.getHeight();
        if (position < -1.0f) {
            view.setAlpha(0.0f);
        }
        else if (position <= 1.0f) {
            view.setAlpha(1.0f);
            // Cancels the pager's horizontal offset. At position 0.5 with width 1000 and height
            // 2000, translationX is -500 and translationY is 1000.
            view.setTranslationX(-position * width);
            view.setTranslationY(position * height);
        }
        else {
            view.setAlpha(0.0f);
        }
    }
}
