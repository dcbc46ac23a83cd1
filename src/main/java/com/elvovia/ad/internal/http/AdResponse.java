package com.elvovia.ad.internal.http;

import com.elvovia.ad.internal.AdError;
import com.elvovia.ad.internal.ad.Ad;

/**
 * The ad server's answer to one ad request: the ad, or the error that stood in its way, and a
 * status code.
 */
public final class AdResponse {
    public final Ad ad;
    public final AdError error;
    public final int status;

    public AdResponse(Ad ad, AdError error, int status) {
        this.ad = ad;
        this.error = error;
        this.status = status;
    }

    public Ad getAd() {
        return ad;
    }

    /**
     * An ad is available when the response holds one and no error came with it.
     */
    public boolean isAvailable() {
        return ad != null && error == null;
    }
}
