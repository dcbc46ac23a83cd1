/* Stand-in for AppLovin MAX (MaxReward), an ad service. */
package com.applovin.mediation;

public interface MaxReward {
}
