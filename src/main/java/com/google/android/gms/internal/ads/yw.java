package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** The web view an ad is shown in. */
public interface yw {
    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    /** The context the ad was made in. */
    Context X1();

    /** The view itself. */
    View M();

    /** Whether the ad is shown in an overlay now. */
    void p0(boolean inOverlay);

    /** Tells the ad that the page was loaded. */
    void N();
}
