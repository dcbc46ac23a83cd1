package com.google.android.play.core.review;

/** Asks the Play Store for an in-app review through its review service a. */
public final class b {
    public final d a;

    public b(d service) {
        this.a = service;
    }
}
