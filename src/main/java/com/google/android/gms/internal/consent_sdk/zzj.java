package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

/** A failure of the consent form, carried as an exception and reported as a form error. */
public final class zzj extends Exception {
    public final int code;

    public zzj(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError a() {
        return new FormError(code, getMessage());
    }
}
