package com.bumptech.glide;

import app.ads.ToStringHelper;
import io.reactivex.exceptions.Exceptions;

/** Rethrows fatal errors caught in observers, and starts an object's debug description. */
public final class c_2 {
    private c_2() {
    }

    public static void p(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    public static ToStringHelper r(Object object) {
        return new ToStringHelper(object.getClass().getSimpleName());
    }
}
