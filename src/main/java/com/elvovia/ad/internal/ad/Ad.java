package com.elvovia.ad.internal.ad;

/**
 * One ad as the ad server delivers it in an AdResponse.
 */
public final class Ad {
}
