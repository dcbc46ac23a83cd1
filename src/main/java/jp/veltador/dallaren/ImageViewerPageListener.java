/*
 * Keeps ImageViewerActivity.currentIndex equal to the ViewPager2 page last selected, overwriting
 * it with the new position on each onPageSelected call.
 */
package jp.veltador.dallaren;

import androidx.viewpager2.widget.ViewPager2;

public final class ImageViewerPageListener extends ViewPager2.OnPageChangeCallback {
    public final ImageViewerActivity activity;

    public ImageViewerPageListener(ImageViewerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.currentIndex = position;
    }
}
