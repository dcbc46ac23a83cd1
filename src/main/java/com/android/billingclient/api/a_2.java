/*
 * Holder for two volatile references, both null after construction; the constructor ignores its
 * Context.
 */
package com.android.billingclient.api;

import android.content.Context;

import app.billing.UserPrefs;

public final class a_2 {
    public volatile k_2 a;
    public volatile UserPrefs b;

    public a_2(Context context) {
    }
}
