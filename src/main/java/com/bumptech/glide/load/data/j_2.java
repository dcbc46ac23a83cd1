package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

/** Reads the data of a file in the app's assets; kind 0 reads it as a stream. */
public final class j_2 implements e_2 {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    public j_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}
