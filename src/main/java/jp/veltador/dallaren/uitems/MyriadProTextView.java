/*
 * A text view that resets to the default typeface and, on one exact platform release string,
 * forces left gravity. Both constructors apply the same setup, and drawing is left to the parent
 * class.
 */
package jp.veltador.dallaren.uitems;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class MyriadProTextView extends AppCompatTextView {
    public MyriadProTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing null selects the default typeface.
        setTypeface(null);

        // 2.3.7 では左寄せを指定する
        if (Build.VERSION.RELEASE.equals("2.3.7")) {
            // Only that exact release string matches; any other version keeps the gravity set in
            // the layout.
            setGravity(Gravity.LEFT);
        }
    }

    public MyriadProTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        setTypeface(null);

        // 2.3.7 では左寄せを指定する
        if (Build.VERSION.RELEASE.equals("2.3.7")) {
            setGravity(Gravity.LEFT);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
