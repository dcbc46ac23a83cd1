package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

/** Reads the data behind a local URI through the content resolver; kind 0 reads it as a stream. */
public final class a_2 implements e_2 {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }
}
