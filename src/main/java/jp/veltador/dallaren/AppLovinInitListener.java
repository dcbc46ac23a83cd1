/*
 * Receives the AppLovin SDK initialization callback and does nothing with the configuration it
 * gets.
 */
package jp.veltador.dallaren;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

  @Override
  public void onSdkInitialized(AppLovinSdkConfiguration sdkConfig) {
  }
}
