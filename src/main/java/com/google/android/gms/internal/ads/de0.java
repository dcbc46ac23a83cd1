package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/**
 * Tells the network type observer whether a 4G connection is shown as 5G (5G beside 4G), which
 * only the display info of API 31 and later reveals.
 */
public final class de0 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final kf0 observer;

    public de0(kf0 observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int type = info.getOverrideNetworkType();
        boolean fiveG = type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        kf0.g(fiveG ? 10 : 5, observer);
    }
}
