package com.google.android.gms.internal.ads;

/** The source a full-screen ad was loaded from, whose component shows it. */
public class gu {
}
