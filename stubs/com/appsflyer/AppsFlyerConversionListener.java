/* Stand-in for AppsFlyer (AppsFlyerConversionListener), an attribution service: is told the
 * install's conversion data and the app opens it attributes, or why it could not tell. */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> data);

    void onAttributionFailure(String error);
}
