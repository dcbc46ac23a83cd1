/*
 * A ViewPager that keeps one neighbouring page on each side and ignores touch completely, so its
 * pages change only through calls from code.
 */
package jp.veltador.dallaren.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * タッチ操作ではページ送りしないViewPager。
 */
public class ChildViewPager extends ViewPager {
    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOffscreenPageLimit(1);
    }

    /**
     * Returning false from both handlers lets every touch go on to the other views.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
