/*
 * A ScrollView whose touch scrolling can be switched off and which leaves mostly horizontal drags
 * to its children. onInterceptTouchEvent sums the absolute X and Y movement since the last
 * ACTION_DOWN in fields kept between events. It lets ScrollView decide on interception only while
 * the vertical total is at least the horizontal one. With scrollingEnabled false, both
 * interception and onTouchEvent return false, so touches are not used for scrolling.
 */
package jp.veltador.dallaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Iterator;

public class ObservableScrollView extends ScrollView {
	public float lastX, lastY;
	public float accumulatedDx, accumulatedDy;
    public boolean scrollingEnabled = true;

    public final ArrayList listeners = new ArrayList<>();

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fading edge length of zero stops the fade shading at the scroll edges.
        setFadingEdgeLength(0);
    }

    @Override
    public final void onScrollChanged(final int x, final int y,
                                   final int oldx, final int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        Iterator iterator = listeners.iterator();
        if (iterator.hasNext()) {
            androidx.media3.common.f_2.r(iterator.next());
            throw null;
        }
        final int h = getHeight();
        @SuppressWarnings("unused")
        final int delta = getChildAt(0).getHeight() - h;
    }

    @Override
    public final int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    public void setScrollBottomMargin(int position) {

    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disabled scrolling never intercepts, which leaves every gesture to the children.
        if(!scrollingEnabled) {
            return false;
        }

        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Each new gesture starts from zero, so totals from earlier drags do not count.
                accumulatedDy = 0;
                accumulatedDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();
                accumulatedDx += Math.abs(x - lastX);
                accumulatedDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;

                // Mostly horizontal drags are left to the children
                if (accumulatedDx > accumulatedDy) {
                    return false;
                }

                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so with scrolling disabled ScrollView never sees the event and
        // nothing is consumed.
        return (scrollingEnabled) && super.onTouchEvent(event);
    }
}
