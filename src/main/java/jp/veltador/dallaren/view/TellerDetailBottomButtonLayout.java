package jp.veltador.dallaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The consultation buttons under a teller's detail. The remote setting's type lays them out:
 * type 1 in one row, any other type one under another.
 */
public class TellerDetailBottomButtonLayout extends LinearLayout {
    public TellerDetailBottomButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(long type) {
        setOrientation(type == 1L ? HORIZONTAL : VERTICAL);
    }
}
