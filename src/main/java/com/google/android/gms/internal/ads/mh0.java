package com.google.android.gms.internal.ads;

import java.util.List;

import app.ads.AdsLog;

/**
 * Makes one offline ad signal from the request's formats and network and hands it to the
 * callback's log; the signal store is the ad service's, which can't be had here.
 */
public final class mh0 implements Runnable {
    public final Object callback;
    public final boolean restricted;
    public final List<kf> formats;
    public final eg network;
    public final kg networkState;

    public mh0(Object callback, boolean restricted, List<kf> formats, eg network, kg networkState) {
        this.callback = callback;
        this.restricted = restricted;
        this.formats = formats;
        this.network = network;
        this.networkState = networkState;
    }

    @Override
    public void run() {
        hg signal = new hg();
        signal.network = network;
        for (kf format : formats) {
            signal.formats.add(format.ordinal());
        }
        signal.networkState = networkState;
        signal.timestamp = System.currentTimeMillis();
        AdsLog.verbose("Offline signal: formats " + new e01(signal.formats) + ", network "
                + network.w() + ", state " + networkState);
    }
}
