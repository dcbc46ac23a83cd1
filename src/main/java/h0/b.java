package h0;

import android.content.res.AssetManager;

/** Loads an asset URI of the app as the data the fetcher factory reads from the asset. */
public final class b implements ModelLoader {
    public final AssetManager assets;
    public final a_2 factory;

    public b(AssetManager assets, a_2 factory) {
        this.assets = assets;
        this.factory = factory;
    }
}
