/*
 * A Toolbar that never consumes touches itself: onTouchEvent returns false, so a touch reaching it
 * goes back to its parent. Its child views still get events through normal dispatch.
 */
package jp.veltador.dallaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public class NonClickableToolbar extends Toolbar {
    public NonClickableToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NonClickableToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
