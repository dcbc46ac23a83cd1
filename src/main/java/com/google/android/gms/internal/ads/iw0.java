package com.google.android.gms.internal.ads;

/** What an attestation request is for: the package name it names. */
public final class iw0 {
    private final String packageName;

    public iw0(String packageName) {
        this.packageName = packageName;
    }

    public String d() {
        return packageName;
    }
}
