package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewTreeObserver;

/** Adds a layout listener to a view's tree, found through the view when it has one. */
public final class ju {
    public final View view;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;

    public ju(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.view = view;
        this.listener = listener;
    }

    /** The view's live tree observer, or null without a view. */
    public ViewTreeObserver e0() {
        if (view == null) {
            return null;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        return observer.isAlive() ? observer : null;
    }

    public void N0(ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(listener);
    }
}
