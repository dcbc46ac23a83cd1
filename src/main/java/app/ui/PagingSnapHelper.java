package app.ui;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Makes a horizontal banner list stop on one whole banner after each swipe, like a pager.
 */
public final class PagingSnapHelper extends PagerSnapHelper {
}
