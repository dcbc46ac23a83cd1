/*
 * An image view whose height follows the drawable's shape: it takes the width it is offered and
 * scales the height to match. When no drawable is set, it falls back to the offered sizes.
 */
package jp.veltador.dallaren.uitems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {
    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = this.getDrawable();

        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math truncates; e.g. width 1080 with a 400×300 drawable gives 1080*300/400 =
            // 810.
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();

            setMeasuredDimension(width, height);
        } else {
            // Without a drawable the measure modes are ignored and the raw spec sizes are used.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }
}
