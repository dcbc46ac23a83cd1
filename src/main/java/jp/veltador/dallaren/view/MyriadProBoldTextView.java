/*
 * A text view that draws with the bold style of the default typeface, set in both constructors.
 * Both constructors also switch gravity to left, but only when the platform release string is
 * exactly "2.3.7". onDraw only delegates, and because it is final, subclasses cannot change
 * drawing.
 */
package jp.veltador.dallaren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class MyriadProBoldTextView extends AppCompatTextView {

	public MyriadProBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        setTypeface(null, Typeface.BOLD);
        if (Build.VERSION.RELEASE.equals("2.3.7")) {
            setGravity(Gravity.LEFT);
        }
	}

	public MyriadProBoldTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        setTypeface(null, Typeface.BOLD);
        if (Build.VERSION.RELEASE.equals("2.3.7")) {
            setGravity(Gravity.LEFT);
        }
	}

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
