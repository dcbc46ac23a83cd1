package com.google.android.gms.internal.ads;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The state of an ad video player as its playback thread reports it (DispatchHandler kind 2):
 * the listeners told of changes, the playback state, the prepares and seeks still to be
 * acknowledged, and the timeline, manifest and position last reported.
 */
public final class x8_2 {
    /** The listeners (qv) told of state changes and errors. */
    public final CopyOnWriteArraySet<Object> d = new CopyOnWriteArraySet<>();
    /** Whether the player's tracks are known. */
    public boolean g;
    /** The playback state last reported. */
    public int i;
    /** Seeks not yet acknowledged. */
    public int j;
    /** Prepares not yet acknowledged. */
    public int k;
    /** The timeline and manifest last reported. */
    public Object l;
    public Object m;
    /** The latest playback parameters. */
    public d9_2 n;
    /** The playback position last reported. */
    public z8_2 o;
}
