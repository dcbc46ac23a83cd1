package com.google.android.gms.internal.ads;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * A native ad shown in the app's own view: t holds the view and its asset views by asset name, k
 * takes them when the ad's impression is recorded. No ad service is reachable here, so k only
 * keeps what it was given.
 */
public final class x90 {
    /** The ad's view, its asset views and the asset views that take clicks. */
    public static final class Views {
        private final View view;
        private final Map<String, WeakReference<View>> assets;
        private final Map<String, WeakReference<View>> clickables;

        public Views(View view, Map<String, WeakReference<View>> assets, Map<String, WeakReference<View>> clickables) {
            this.view = view;
            this.assets = assets;
            this.clickables = clickables;
        }

        public View E1() {
            return view;
        }

        public Map<String, WeakReference<View>> M1() {
            return assets;
        }

        public Map<String, WeakReference<View>> L1() {
            return clickables;
        }
    }

    /** The last views an impression was recorded for, and whether it was confirmed. */
    public static final class Recorder {
        public View view;
        public Map<String, WeakReference<View>> assets;
        public Map<String, WeakReference<View>> clickables;
        public boolean confirmed;

        public void Q(View view, Map<String, WeakReference<View>> assets, Map<String, WeakReference<View>> clickables, boolean confirmed) {
            this.view = view;
            this.assets = assets;
            this.clickables = clickables;
            this.confirmed = confirmed;
        }
    }

    public final Views t;
    public final Recorder k;

    public x90(Views t, Recorder k) {
        this.t = t;
        this.k = k;
    }
}
