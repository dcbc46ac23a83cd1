package com.bumptech.glide;

import android.content.Context;

/** The app's image loader: one for the application, handing out a request manager per context. */
public final class b {
    private static b instance;

    public final Context context;

    private b(Context context) {
        this.context = context;
    }

    public static synchronized b c(Context context) {
        if (instance == null) {
            Context application = context.getApplicationContext();
            instance = new b(application != null ? application : context);
        }
        return instance;
    }

    /** The request manager of a context. */
    public o_2 b(Context context) {
        return new o_2(this, context);
    }
}
