/* Stand-in for AppLovin MAX (AppLovinSdkConfiguration), an ad service. */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
