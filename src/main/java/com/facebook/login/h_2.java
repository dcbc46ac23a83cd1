/*
 * A title-less dialog whose only content is a spinning ProgressBar on a transparent window.
 */
package com.facebook.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/** The spinner shown over a screen while a request runs. */
public final class h_2 extends Dialog {
    public h_2(Context context) {
        super(context);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back can't close it, so its owner must dismiss it.
        setCancelable(false);
    }
}
