package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Merges media sources that must have the same timeline: c holds the sources not yet known, g
 * the first one's timeline, h the period count seen (-1 none yet), i the error when they differ.
 */
public final class yb_2 {
    public final Object[] b;
    public final ArrayList c;
    public final Object[] d = new Object[1];
    public final ub_2 f;
    public i9_2 g;
    public int h = -1;
    public zzayd i;

    public yb_2(ub_2 listener, Object... sources) {
        this.f = listener;
        this.b = sources;
        this.c = new ArrayList(Arrays.asList(sources));
    }
}
