package com.google.android.gms.internal.ads;

/** The loaded parts of a full-screen ad; G gives the listener of its overlay. */
public final class zy {
    /** Gives a part when asked. */
    public interface Provider {
        Object a();
    }

    public final Provider G;

    public zy(Provider overlayListener) {
        this.G = overlayListener;
    }
}
