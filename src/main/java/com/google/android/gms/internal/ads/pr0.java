package com.google.android.gms.internal.ads;

/**
 * How the ad server asked an ad to be shown: P whether a custom close button is used, R whether
 * the overlay may be closed at once, C the orientation, t the ad unit and size it was served for.
 */
public final class pr0 {
    /** The ad unit (b) and the ad size (a) a response was served for. */
    public static final class Target {
        public final String a;
        public final String b;

        public Target(String adSize, String adUnitId) {
            this.a = adSize;
            this.b = adUnitId;
        }
    }

    public final boolean P;
    public final boolean R;
    public final int C;
    public final Target t;

    public pr0(boolean customClose, boolean closeAtOnce, int orientation, Target target) {
        this.P = customClose;
        this.R = closeAtOnce;
        this.C = orientation;
        this.t = target;
    }
}
