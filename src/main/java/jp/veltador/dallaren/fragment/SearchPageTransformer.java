package jp.veltador.dallaren.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Search result tabs change in place: the page being left fades out over the page coming in,
 * instead of both sliding sideways.
 */
public final class SearchPageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
            page.setTranslationX(0f);
            return;
        }
        // Cancels the pager's own offset, so the page stays where it is while it fades.
        page.setTranslationX(-position * page.getWidth());
        page.setAlpha(1f - Math.abs(position));
    }
}
