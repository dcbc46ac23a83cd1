package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import app.api.CompletionCallback;

/**
 * Reads a picked image for a mail attachment, and serves as the callback of the request the
 * application sends at start, whose answer the app does not wait for.
 */
public final class lh implements CompletionCallback {
    public final Context context;

    public lh(Context context) {
        this.context = context;
    }

    /** Decodes the image behind a content URI. */
    public Bitmap a(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Object result) {
    }
}
