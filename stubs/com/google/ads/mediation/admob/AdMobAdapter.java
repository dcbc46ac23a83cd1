/* Stand-in for Google Mobile Ads (AdMobAdapter), an ad service: its class name keys the AdMob
 * extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
