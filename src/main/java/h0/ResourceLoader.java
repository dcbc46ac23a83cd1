package h0;

import android.content.res.Resources;

/** Loads an Android resource by id, through the loader of the resource's URI. */
public final class ResourceLoader implements ModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
