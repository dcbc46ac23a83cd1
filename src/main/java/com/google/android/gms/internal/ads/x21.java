package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;

/** A result of ad work that is set once, by whoever does the work. */
public final class x21 extends AbstractFuture<Object> implements a31 {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}
