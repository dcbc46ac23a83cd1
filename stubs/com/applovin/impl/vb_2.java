/* Stand-in for AppLovin MAX (vb_2), an ad service: the holder of its ad view callbacks. */
package com.applovin.impl;

public final class vb_2 {
    private vb_2() {
    }

    /** Told of an ad view event, with the view's controller. */
    public interface b {
        void a(Object target);
    }
}
