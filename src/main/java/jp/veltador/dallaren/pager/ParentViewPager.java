/*
 * A ViewPager that keeps one neighbouring page on each side and takes a touch away from its
 * children only when its own touch handling also accepts that touch.
 */
package jp.veltador.dallaren.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ParentViewPager extends ViewPager {
    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOffscreenPageLimit(1);
    }

    /**
     * The && short-circuits, so ViewPager's intercept logic runs only after onTouchEvent has
     * handled the event and returned true.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return onTouchEvent(ev) && super.onInterceptTouchEvent(ev);
    }
}
