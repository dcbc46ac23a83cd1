package com.elvovia.ad.internal.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a movie ad plays in.
 */
public final class PlayerView extends FrameLayout {

    public PlayerView(Context context) {
        super(context);
    }
}
