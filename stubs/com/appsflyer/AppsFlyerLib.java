/* Stand-in for AppsFlyer (AppsFlyerLib), an ad attribution service: a tracker that records
 * nothing and reports no conversion. */
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        return this;
    }

    public void setAndroidIdData(String androidId) {
    }

    public void start(Context context, String devKey) {
    }

    public void registerConversionListener(Context context, Object conversionListener) {
    }

    public void setCustomerUserId(String id) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
