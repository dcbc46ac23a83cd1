package com.google.android.gms.internal.ads;

import java.util.List;

/** The windows of a media source's timeline; e() copies one into the window given. */
public final class i9_2 {
    public final List<Object[]> windows;

    public i9_2(List<Object[]> windows) {
        this.windows = windows;
    }

    public Object[] e(int index, Object[] window) {
        Object[] source = windows.get(index);
        System.arraycopy(source, 0, window, 0, Math.min(source.length, window.length));
        return window;
    }
}
