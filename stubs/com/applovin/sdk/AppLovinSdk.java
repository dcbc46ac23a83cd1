/* Stand-in for AppLovin MAX (AppLovinSdk), an ad service. */
package com.applovin.sdk;

public final class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
