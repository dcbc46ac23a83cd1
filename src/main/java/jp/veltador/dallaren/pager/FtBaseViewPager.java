/*
 * Base ViewPager that sets the offscreen page limit to 1, so one page on each side of the current
 * page stays built.
 */
package jp.veltador.dallaren.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 隣接1ページを保持するViewPagerの基底クラス。
 */

public class FtBaseViewPager extends ViewPager {
    public FtBaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }
}
