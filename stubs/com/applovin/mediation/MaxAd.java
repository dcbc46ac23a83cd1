/* Stand-in for AppLovin MAX (MaxAd), an ad service. */
package com.applovin.mediation;

public interface MaxAd {
}
