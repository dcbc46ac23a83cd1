package com.bumptech.glide;

import android.content.Context;

/** Starts image requests for one context (c) through the app's image loader (b). */
public final class o_2 {
    public final b b;
    public final Context c;
    public final RequestLifecycle d = new RequestLifecycle();

    public o_2(b loader, Context context) {
        this.b = loader;
        this.c = context;
    }
}
