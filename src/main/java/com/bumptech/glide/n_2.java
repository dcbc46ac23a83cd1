package com.bumptech.glide;

import android.content.Context;

import imagerequest.ImageRequest;
import imagetarget.ViewTarget;

/**
 * Builds one image request of a request manager (F): the model to load and the class the image is
 * given as (E); u loads it into a view through the served image library.
 */
public final class n_2 extends ImageRequest {
    public final b loader;
    public final o_2 F;
    public final Class E;
    public final Context context;
    public Object model;

    public n_2(b loader, o_2 manager, Class transcodeClass, Context context) {
        this.loader = loader;
        this.F = manager;
        this.E = transcodeClass;
        this.context = context;
    }

    /** Sets the model to load. */
    public n_2 v(Object model) {
        this.model = model;
        return this;
    }

    /** Loads the model into the target's view; a later load into the same view replaces it. */
    public void u(ViewTarget target, ImageRequest options) {
        Glide.with(context).as(E).load(model).into(target);
    }
}
