package app.services;

import app.ads.AdUtils;

/**
 * The shared helpers of the ad parts, one set for the process.
 */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final AdUtils utils = new AdUtils();

    private AdServices() {
    }
}
