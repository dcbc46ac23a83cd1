package com.google.android.gms.internal.ads;

import app.core.FortuneTellerController;

/** A provider that always hands out the one instance it was made with. */
public final class o31 implements FortuneTellerController {
    public final Object instance;

    public o31(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
