/* Stand-in for Google+ (PlusOneButton), which no registry serves any more: b is the inner button
 * whose tag holds the +1 intent, d the request code it is started with. */
package com.google.android.gms.plus;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
    public View b;
    public int d;

    public PlusOneButton(Context context) {
        super(context);
        b = new View(context);
        addView(b);
    }
}
