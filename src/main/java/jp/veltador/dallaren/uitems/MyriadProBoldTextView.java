/*
 * A text view that uses the default font family in bold and, on one exact platform release string,
 * forces left gravity. Both constructors apply the same setup, and drawing is left to the parent
 * class.
 */
package jp.veltador.dallaren.uitems;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyriadProBoldTextView extends AppCompatTextView {
	public MyriadProBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// A null family with Typeface.BOLD gives the default family in bold style.
		setTypeface(null, Typeface.BOLD);

		// 2.3.7 では左寄せを指定する
		if (Build.VERSION.RELEASE.equals("2.3.7")) {
			// Gravity.LEFT is absolute, so the text stays on the left even in right-to-left
			// layouts.
			setGravity(android.view.Gravity.LEFT);
		}
	}

	public MyriadProBoldTextView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);

		setTypeface(null, Typeface.BOLD);

		// 2.3.7 では左寄せを指定する
		if (Build.VERSION.RELEASE.equals("2.3.7")) {
			setGravity(android.view.Gravity.LEFT);
		}
	}

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
