package display;

import android.graphics.Point;
import android.view.View;

/** The side a view slides in from, and the offset that puts the view just outside it. */
public enum AnimationPosition {
    LEFT, RIGHT, TOP, BOTTOM;

    public static Point getPoint(AnimationPosition position, View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        switch (position) {
            case LEFT:
                return new Point(-view.getMeasuredWidth(), 0);
            case RIGHT:
                return new Point(view.getMeasuredWidth(), 0);
            case TOP:
                return new Point(0, -view.getMeasuredHeight());
            default:
                return new Point(0, view.getMeasuredHeight());
        }
    }
}
