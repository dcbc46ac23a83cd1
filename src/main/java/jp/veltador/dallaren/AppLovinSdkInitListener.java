package jp.veltador.dallaren;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AppLovinSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    /**
     * Initialization completion is ignored, and so is the configuration.
     */
    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration config) {
    }
}
