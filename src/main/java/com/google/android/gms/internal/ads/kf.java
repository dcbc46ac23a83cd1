package com.google.android.gms.internal.ads;

/** The ad formats reported with the offline ad signals. */
public enum kf {
    AD_FORMAT_TYPE_UNSPECIFIED,
    BANNER,
    INTERSTITIAL,
    NATIVE_EXPRESS,
    NATIVE_CONTENT,
    NATIVE_APP_INSTALL,
    NATIVE_CUSTOM_TEMPLATE,
    DFP_BANNER,
    DFP_INTERSTITIAL,
    REWARD_BASED_VIDEO_AD,
    BANNER_SEARCH_ADS
}
