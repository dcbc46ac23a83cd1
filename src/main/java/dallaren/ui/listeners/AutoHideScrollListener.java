/*
 * Hides and shows a group of header views and a bottom view as registered lists scroll, and
 * animates a status-bar colour between the primary dark colour and opaque black to match. onScroll
 * tracks a list only after it has been registered. It derives a direction from changes in the
 * first visible position, accumulates it per list and flips barVisible. onScrollStateChanged
 * adjusts paddings depending on whether the content overflows, and both callbacks rely on the
 * headerOffset that applyPadding sets. Any delegate listener stored for a list receives each
 * callback afterwards.
 */
package dallaren.ui.listeners;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.extendables.SideBarActivity;

import app.billing.MainHandlerHolder;

public final class AutoHideScrollListener implements AbsListView.OnScrollListener {
    public static final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public ObjectAnimator colorAnimator;
    public View bottomView;
    public final HashMap delegateListeners = new HashMap();
    public final ArrayList headerViews = new ArrayList();
    public int headerOffset;
    public AbsListView lastListView = null;
    public final HashMap lastFirstVisible = new HashMap();

    public final MainHandlerHolder statusBarTarget = new MainHandlerHolder();

    public int autoHideMinY = 0;
    public int minSensitivity = 0;

    public boolean barVisible = true;
    public int primaryDarkColor;
    /**
     * Direction-weighted scroll amount per list; it is zeroed for every list whenever a different
     * list starts scrolling.
     */
    public final HashMap scrollOffsets = new HashMap();
    public int statusBarHeight;
    public int actionBarSensitivity;

    public AutoHideScrollListener(SideBarActivity sideBarActivity) {
        this.autoHideMinY = sideBarActivity.getResources().getDimensionPixelSize(R.dimen.action_bar_auto_hide_min_y);
        this.minSensitivity = sideBarActivity.getResources().getDimensionPixelSize(R.dimen.action_bar_auto_hide_sensivity);
        this.primaryDarkColor = sideBarActivity.getResources().getColor(R.color.primary_dark_color);
        this.actionBarSensitivity = sideBarActivity.getResources().getDimensionPixelSize(R.dimen.action_bar_auto_hide_sensivity);
        this.statusBarHeight = sideBarActivity.getResources().getDimensionPixelSize(R.dimen.status_bar_height);
    }

    /**
     * Call this after the headers have been laid out, since it reads their bottoms. headerOffset
     * becomes the larger of actionBarSensitivity plus statusBarHeight and the lowest header
     * bottom. For example, 56+24=80 against a bottom of 96 gives 96, which then becomes the bottom
     * view's top padding.
     */
    public final void applyPadding() {
        this.headerOffset = this.actionBarSensitivity + this.statusBarHeight;
        Iterator it = this.headerViews.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            if (this.headerOffset < view.getBottom()) {
                this.headerOffset = view.getBottom();
            }
        }
        if (this.bottomView != null) {
            View view2 = this.bottomView;
            view2.setPadding(view2.getPaddingLeft(), this.headerOffset, this.bottomView.getPaddingRight(), this.bottomView.getPaddingBottom());
        }
    }

    /**
     * Starts tracking a list with zero position and offset; existing entries are kept, so
     * registering twice resets nothing.
     */
    public final void registerListView(ListView listView) {
        if (!this.lastFirstVisible.containsKey(listView)) {
            this.lastFirstVisible.put(listView, Integer.valueOf(0));
        }
        if (!this.scrollOffsets.containsKey(listView)) {
            this.scrollOffsets.put(listView, Integer.valueOf(0));
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // The original count arguments are kept so the delegate receives them unchanged, even
        // though i2 is reused below.
        int i4 = i2;
        int i5 = i3;
        Integer num = (Integer) this.lastFirstVisible.get(absListView);
        if (num != null) {
            int scroll;
            int scrollY;
            int i6;
            boolean z;
            // The first callback from a newly scrolled list only clears the offsets and records it
            // as lastListView. Its stored position is left unchanged, and the bar state is judged
            // from the next callback onward.
            if (this.lastListView != absListView) {
                // switching to another list resets the accumulated offsets
                for (Map.Entry entry : (Set<Map.Entry>) this.scrollOffsets.entrySet()) {
                    this.scrollOffsets.put((AbsListView) entry.getKey(), Integer.valueOf(0));
                }
            } else {
                i2 = i;
                if (i2 > 0) {
                    // scrollY is only a coarse flag: it is zero while item 0 is the first visible
                    // item and max int otherwise, so a positive autoHideMinY keeps the bar shown
                    // at the top.
                    scrollY = Integer.MAX_VALUE;
                } else {
                    scrollY = 0;
                }
                // The step carries only a sign: MIN_VALUE when the first visible position fell
                // (moving toward the top), MAX_VALUE when it rose, and zero when it is unchanged.
                scroll = num.intValue() - i2 > 0 ? Integer.MIN_VALUE : num.intValue() == i2 ? 0 : Integer.MAX_VALUE;
                int intValue = ((Integer) this.scrollOffsets.get(absListView)).intValue();
                // clamp the step to the sensitivity and accumulate it while the direction stays the same
                i6 = scroll > this.minSensitivity ? this.minSensitivity : scroll < (-this.minSensitivity) ? -this.minSensitivity : scroll;
                // A step in the opposite direction replaces the stored offset instead of adding to
                // it. With minSensitivity 8 and a stored -8, moving from item 5 to item 4 gives -8
                // + -8 = -16.
                if (Math.signum((float) i6) * Math.signum((float) intValue) >= 0.0f) {
                    i6 += intValue;
                }
                // The bar hides only past item 0 and only when there is no accumulated upward move
                // of at least minSensitivity. In the example, -16 is not above -8, so the bar is
                // shown.
                if (scrollY >= this.autoHideMinY && i6 > (-this.minSensitivity)) {
                    z = false;
                } else {
                    z = true;
                }
                // Animations run only on a change of state, so repeated callbacks in one direction
                // do not restart them; any running colour animation is cancelled first.
                if (z != this.barVisible) {
                    this.barVisible = z;
                    if (this.colorAnimator != null) {
                        this.colorAnimator.cancel();
                    }
                    this.colorAnimator = ObjectAnimator.ofInt(this.statusBarTarget, "statusBarColor", new int[]{this.barVisible ? this.primaryDarkColor : -16777216}).setDuration(250);
                    this.colorAnimator.setEvaluator(colorEvaluator);
                    this.colorAnimator.start();
                    Iterator it = this.headerViews.iterator();
                    while (it.hasNext()) {
                        View view = (View) it.next();
                        if (z) {
                            view.animate().translationY(0.0f).alpha(1.0f).setDuration(300).setInterpolator(new DecelerateInterpolator());
                        } else {
                            // Hidden headers slide up by headerOffset minus statusBarHeight, for
                            // example 96-24 gives -72; alpha stays 1 in both states.
                            view.animate().translationY((float) (this.statusBarHeight + (-this.headerOffset))).alpha(1.0f).setDuration(300).setInterpolator(new DecelerateInterpolator());
                        }
                    }
                    if (this.bottomView != null) {
                        if (z) {
                            // The bottom view moves the opposite way: down by the same shift while
                            // the bar shows, and back to 0 when it hides.
                            this.bottomView.animate().translationY((float) (this.headerOffset - this.statusBarHeight)).setDuration(300).setInterpolator(new DecelerateInterpolator());
                        } else {
                            this.bottomView.animate().translationY(0.0f).setDuration(300).setInterpolator(new DecelerateInterpolator());
                        }
                    }
                }
                this.scrollOffsets.put(absListView, Integer.valueOf(i6));
                this.lastFirstVisible.put(absListView, Integer.valueOf(i2));
            }
            this.lastListView = absListView;
        }
        AbsListView.OnScrollListener onScrollListener = (AbsListView.OnScrollListener) this.delegateListeners.get(absListView);
        if (onScrollListener != null) {
            onScrollListener.onScroll(absListView, i, i4, i5);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        boolean z = false;
        // z marks content that does not fit: either the last item is not showing, or the last
        // child's bottom extends below the list's height.
        if (absListView.getLastVisiblePosition() + 1 != absListView.getCount() || (absListView.getChildCount() > 0 && absListView.getChildAt(absListView.getChildCount() - 1).getBottom() > absListView.getHeight())) {
            z = true;
        }
        if (z) {
            // bottomView must be non-null here. Overflowing content shrinks its top padding to
            // statusBarHeight, and while the bar shows, the translation makes up the rest of
            // headerOffset.
            if (this.bottomView.getPaddingTop() != this.statusBarHeight) {
                View view = this.bottomView;
                view.setPadding(view.getPaddingLeft(), this.statusBarHeight, this.bottomView.getPaddingRight(), this.bottomView.getPaddingBottom());
                if (this.barVisible) {
                    this.bottomView.setTranslationY((float) (this.headerOffset - this.statusBarHeight));
                }
            }
        } else {
            // The items must reach this height for the list to count as tall: the bottom view's
            // height plus the header shift, for example 600 + 72 = 672.
            int height = this.bottomView.getHeight() + (this.headerOffset - this.statusBarHeight);
            if (absListView.getPaddingBottom() != this.headerOffset - this.statusBarHeight) {
                ListAdapter listAdapter = (ListAdapter) absListView.getAdapter();
                // measure the items to see whether the content is taller than the visible area
                z = false;
                if (listAdapter != null) {
                    int paddingTop = absListView.getPaddingTop() + absListView.getPaddingBottom();
                    int measureSpec = View.MeasureSpec.makeMeasureSpec(absListView.getWidth(), View.MeasureSpec.AT_MOST);
                    int i2 = paddingTop;
                    for (paddingTop = 0; paddingTop < listAdapter.getCount(); paddingTop++) {
                        View view2 = listAdapter.getView(paddingTop, null, absListView);
                        if (view2 != null) {
                            view2.setLayoutParams(new AbsListView.LayoutParams(-2, -2));
                            // The width is capped at the list's width and a height spec of 0 is
                            // UNSPECIFIED, so each item reports its natural height. No recycled
                            // view is passed, so every item is built afresh.
                            view2.measure(measureSpec, 0);
                            i2 += view2.getMeasuredHeight();
                            // A divider is added after every item. For example, padding 10, items
                            // of 40 and a divider of 2 give 52, 94, then 136, which reaches a
                            // limit of 100 on the third item.
                            int dividerHeight = absListView instanceof ListView ? ((ListView) absListView).getDividerHeight() + i2 : i2;
                            if (dividerHeight >= height) {
                                z = true;
                                break;
                            }
                            i2 = dividerHeight;
                        }
                    }
                }
                // Only content shorter than the limit gets the header shift as bottom padding;
                // taller content keeps its padding.
                if (!z) {
                    absListView.setPadding(absListView.getPaddingLeft(), absListView.getPaddingTop(), absListView.getPaddingRight(), this.headerOffset - this.statusBarHeight);
                }
            }
        }
        AbsListView.OnScrollListener onScrollListener = (AbsListView.OnScrollListener) this.delegateListeners.get(absListView);
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(absListView, i);
        }
    }
}
