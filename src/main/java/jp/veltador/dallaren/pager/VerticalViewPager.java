/*
 * A pager built on FtBaseViewPager that turns vertical swipes into page changes by swapping each
 * touch's X and Y before ViewPager sees it. A public flag with a setter turns swiping off.
 */
package jp.veltador.dallaren.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.pager.ParallaxPageTransformer;

/**
 * イベント・タッチ時の位置の反転、スクロール有無の設定(setPagingEnabled)を可能に。
 */
public class VerticalViewPager extends FtBaseViewPager {
    public boolean pagingEnabled = true;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing true makes ViewPager draw the pages in reverse order while the transformer is
        // applied.
        setPageTransformer(true, new ParallaxPageTransformer());

        setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Swap X and Y so that the pager scrolls in the vertical direction.
        {
            float f;

            f = event.getY();
            event.setLocation(f, event.getX());
        }

        // The swap above runs even when paging is off; in that case false is returned and the
        // event is not consumed.
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
