package com.google.android.gms.internal.ads;

/** The component of one ad request: the graph it belongs to and the parts it was built from. */
public final class my {
    public final oy graph;
    public final w00 activity;
    public final d90 signals;
    public final pg0 cache;
    public final on request;
    public final i70 settings;
    public final j30 targeting;
    public final pq0 listener;
    public final up0 loaderFactory;

    public my(oy graph, w00 activity, d90 signals, pg0 cache, on request, i70 settings, j30 targeting, pq0 listener,
            up0 loaderFactory) {
        this.graph = graph;
        this.activity = activity;
        this.signals = signals;
        this.cache = cache;
        this.request = request;
        this.settings = settings;
        this.targeting = targeting;
        this.listener = listener;
        this.loaderFactory = loaderFactory;
    }
}
