/* Stand-in for AppLovin MAX (sdk.ad.b), an ad service: each method reads one part of a native ad
 * response; no response ever arrives here, so there is no part. */
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public final class b {
    private b() {
    }

    public static Object x(tl response) {
        return null;
    }

    public static Object I(tl response) {
        return null;
    }

    public static Object Q(tl response) {
        return null;
    }

    public static Object F(tl response) {
        return null;
    }

    public static Object R(tl response) {
        return null;
    }

    public static Object J(tl response) {
        return null;
    }

    public static Object X(tl response) {
        return null;
    }

    public static Object B(tl response) {
        return null;
    }

    public static Object O(tl response) {
        return null;
    }

    public static Object V(tl response) {
        return null;
    }
}
