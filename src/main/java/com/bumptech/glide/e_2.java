package com.bumptech.glide;

import com.tapjoy.Tapjoy;

import okhttp3.internal.http.HttpMethod;

/**
 * Reports user actions and viewed pages to Tapjoy, unless connecting to it failed, and answers
 * which HTTP methods carry a request body.
 */
public final class e_2 {
    /** Set when the Tapjoy connection failed; nothing is reported then. */
    public static boolean a;

    private e_2() {
    }

    public static boolean q(String method) {
        return HttpMethod.permitsRequestBody(method);
    }

    public static boolean s(String method) {
        return HttpMethod.requiresRequestBody(method);
    }

    /** Reports a user action such as a registration or a tap. */
    public static void x(String action) {
        if (!a) {
            Tapjoy.trackEvent("Action", action, null, null);
        }
    }

    /** Reports a viewed page by its name. */
    public static void z(String page) {
        if (!a && page != null) {
            Tapjoy.trackEvent("PageView", page, null, null);
        }
    }
}
