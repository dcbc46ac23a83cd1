/* Stand-in for AppLovin MAX (MaxError), an ad service. */
package com.applovin.mediation;

public interface MaxError {
}
