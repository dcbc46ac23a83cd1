/* Stand-in for Sneaker (in-app alert banners; not served on the registries reached here): d
 * takes the activity, a gives the parent a banner view is inflated against, c shows a view at the
 * top of the screen for c milliseconds and b hides it. */
package com.irozon.sneaker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class Sneaker {
    public int c = 3000;
    private final Activity activity;
    private View shown;

    private Sneaker(Activity activity) {
        this.activity = activity;
    }

    public static Sneaker d(Activity activity) {
        return new Sneaker(activity);
    }

    public ViewGroup a() {
        return (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void c(View view) {
        ViewGroup parent = a();
        b(parent, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        parent.addView(view, params);
        shown = view;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (shown == view) {
                b(parent, true);
            }
        }, c);
    }

    public void b(ViewGroup parent, boolean animate) {
        if (shown != null) {
            parent.removeView(shown);
            shown = null;
        }
    }
}
