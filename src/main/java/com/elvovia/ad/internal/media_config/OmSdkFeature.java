/*
 * Builds a fixed description through AdStringBuilderFactory, showing enableOMSDK as false and a
 * null library URL.
 */
package com.elvovia.ad.internal.media_config;

import com.elvovia.ad.AdStringBuilderFactory;

public final class OmSdkFeature {
    @Override
    public String toString() {
        return AdStringBuilderFactory.create("OMSDKFeature{enableOMSDK=").append(false).append("omidJSLibURL=")
                .append((String) null).append('}').toString();
    }
}
