/*
 * Builds a scrollable row of tabs, one per page of the pager, and draws a line under the selected
 * tab. setViewPager adds a page-change listener to the pager. While a page scrolls, that listener
 * records currentPosition and currentOffset and redraws, and it passes every callback on to
 * delegatePageListener. populateTabs makes one TextView per adapter page, and tapping a tab
 * selects its page. updateTabStyles colours the selected tab's text, and onDraw slides the line
 * between two tabs by the scroll offset. Tabs are built only once the pager has an adapter, so
 * call refresh if the adapter is set after setViewPager.
 */
package jp.veltador.dallaren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager, one per page, with a line under the selected one. Tapping a tab
 * shows its page. Tab names are the page titles. With
 * shouldExpand the tabs share the whole width; compactTabs narrows their padding.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Set only by setViewPager; while it is null, populateTabs leaves the strip empty.
     */
    public ViewPager viewPager;
    /**
     * Gets each pager callback after the strip has updated its own position and offset.
     */
    public ViewPager.OnPageChangeListener delegatePageListener;
    public boolean shouldExpand;
    public boolean compactTabs;
    public final LinearLayout tabsContainer;
    /**
     * Starts in the same pink as the selected tab's text; setIndicatorColor changes only the line,
     * not the text.
     */
    final Paint indicatorPaint = new Paint();
    /**
     * The left page of the pair being scrolled, or the selected page once scrolling has settled.
     */
    int currentPosition;
    /**
     * The fraction, from 0 up to 1, of the way from currentPosition to the next page.
     */
    float currentOffset;
    /** The height of the line under the selected tab in pixels; 0 draws it 3dp high. */
    int indicatorHeight;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the viewport, so weighted tabs can fill the full width when
        // they fit.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this the indicator line would never be
        // drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFE91E63);
    }

    /**
     * Layout params are chosen when the tabs are built, so the tabs are rebuilt to apply the new
     * mode.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        populateTabs();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Adds a listener rather than replacing one, so the pager's other listeners keep working.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                currentPosition = position;
                currentOffset = offset;
                // Redraws on every scroll frame so the line follows the finger; text colours
                // change only on selection.
                invalidate();
                if (delegatePageListener != null) delegatePageListener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Resets the offset so the line rests exactly under the selected tab.
                currentOffset = 0f;
                updateTabStyles();
                if (delegatePageListener != null) delegatePageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) delegatePageListener.onPageScrollStateChanged(state);
            }
        });
        populateTabs();
    }

    /** Builds the tabs again from the pager's adapter. */
    public void populateTabs() {
        // Clears the old tabs first so that repeated calls do not add duplicates.
        tabsContainer.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // For example, at density 2 the side padding is 32 px, or 16 px with compactTabs.
        int padding = (int) (getResources().getDisplayMetrics().density * (compactTabs ? 8 : 16));
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence name = adapter.getPageTitle(i);
            tab.setText(name);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A final copy of the index, which the click lambda can capture.
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 gives every tab an equal share of the width; otherwise each
            // tab is as wide as its title.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Syncs with the pager in case a page was selected before the tabs existed.
        currentPosition = viewPager.getCurrentItem();
        updateTabStyles();
    }

    public void refresh() {
        populateTabs();
    }

    void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? 0xFFE91E63 : Color.DKGRAY);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when there are no tabs or the position is past the last tab, as when the
        // adapter grew without a refresh.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Example: the current tab spans 0 to 100 and the next spans 100 to 250; at offset 0.4 the
        // line runs from 40 to 160.
        if (currentOffset > 0f && currentPosition + 1 < tabsContainer.getChildCount()) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // When no height is set the line is 3dp, for example 6 px at density 2.
        float lineHeight = indicatorHeight > 0 ? indicatorHeight : getResources().getDisplayMetrics().density * 3;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), indicatorPaint);
    }
}
