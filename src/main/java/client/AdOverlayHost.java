package client;

import android.view.ViewGroup;

/** The container that an ad overlay puts its views into. */
public class AdOverlayHost {
    public final ViewGroup container;

    public AdOverlayHost(ViewGroup container) {
        this.container = container;
    }
}
