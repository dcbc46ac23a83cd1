package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;

/** A future of the ads code that is completed from outside, once, with a value. */
public final class x21 extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }
}
