/*
 * Receives the AppLovin SDK initialization callback and ignores the configuration it is handed.
 */
package jp.veltador.dallaren;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class AdSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }
}
