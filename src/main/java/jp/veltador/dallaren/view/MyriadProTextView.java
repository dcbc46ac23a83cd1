/*
 * A text view that resets to the default typeface in both constructors and forces left gravity
 * only when the platform release string is exactly "2.3.7". onDraw only delegates and is final, so
 * it cannot be overridden further.
 */
package jp.veltador.dallaren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class MyriadProTextView extends AppCompatTextView {

	public MyriadProTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        setTypeface(null);
        if (Build.VERSION.RELEASE.equals("2.3.7")) {
            setGravity(Gravity.LEFT);
        }
	}

	public MyriadProTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        setTypeface(null);
        if (Build.VERSION.RELEASE.equals("2.3.7")) {
            setGravity(Gravity.LEFT);
        }
	}

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
