/*
 * Registers one global layout listener at most once per instance, both on the activity's decor
 * view and through a ju built around the given view.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.google.android.gms.internal.ads.ju;
import com.google.android.gms.internal.ads.on;

public final class LayoutListenerAttacher {

    public final View view;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public Activity activity;
    public boolean pending;
    public boolean scrolled;
    /**
     * Set to true after the first attach call whether or not any observer was found, so later
     * calls never try to register again.
     */
    public boolean attached = false;

    public LayoutListenerAttacher(Activity activity, View v, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        this.activity = activity;
        this.view = v;
        this.listener = onGlobalLayoutListener;
    }

    public final void attach() {
        if (!this.attached) {
            // The activity, its window and the decor view may each be null. Any missing link skips
            // the decor-view registration, but the ju step below still runs.
            if (this.activity != null) {
                final Window window = this.activity.getWindow();
                ViewTreeObserver viewTreeObserver = null;
                if (window != null) {
                    final View decorView = window.getDecorView();
                    if (decorView != null) {
                        viewTreeObserver = decorView.getViewTreeObserver();
                    }
                }
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(this.listener);
                }
            }
            final on viewHelper = runtime.AdsRuntime.INSTANCE.viewHelper;
            final ju ju = new ju(this.view, this.listener);
            final ViewTreeObserver viewTreeObserver2 = ju.e0();
            if (viewTreeObserver2 != null) {
                ju.N0(viewTreeObserver2);
            }
            this.attached = true;
        }
    }
}
