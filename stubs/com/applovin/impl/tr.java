/* Stand-in for AppLovin MAX (tr), an ad service: no ad view is ever shown here, so there is no
 * ad view to update. */
package com.applovin.impl;

import com.applovin.impl.adview.b;

public final class tr {
    private tr() {
    }

    public static void d(b controller) {
    }
}
