package com.google.android.gms.internal.ads;

/** Which gesture opens the ad debug menu; a gesture chosen in the menu replaces it. */
public final class df0 {
    public af0 gesture = af0.NONE;
    public boolean chosenByUser;

    public synchronized void i(af0 gesture, boolean chosenByUser) {
        this.gesture = gesture;
        this.chosenByUser = chosenByUser;
    }
}
