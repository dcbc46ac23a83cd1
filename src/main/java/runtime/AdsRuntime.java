package runtime;

import ads.AdsUtils;

/** The shared parts of the ads runtime. */
public final class AdsRuntime {
    public static final AdsRuntime INSTANCE = new AdsRuntime();

    public final AdsUtils adsUtils = new AdsUtils();

    private AdsRuntime() {
    }
}
