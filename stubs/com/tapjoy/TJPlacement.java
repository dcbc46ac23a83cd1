/* Stand-in for Tapjoy (TJPlacement; not served), an ad service: a placement's content request
 * never fills, so its listener hears a failure and nothing is ever ready to show. */
package com.tapjoy;

import android.content.Context;

public final class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        if (listener != null) {
            listener.onRequestFailure(this, new TJError(0, "No content available for " + name));
        }
    }

    public boolean isContentAvailable() {
        return false;
    }

    public boolean isContentReady() {
        return false;
    }

    public void showContent() {
    }
}
