package jp.veltador.dallaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of the search screen that holds the point range of the search.
 */
public class PointRangeLayout extends LinearLayout {
    public PointRangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
