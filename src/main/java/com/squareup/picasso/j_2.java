package com.squareup.picasso;

import android.net.Uri;

import java.io.IOException;

import tasks.IntentLauncher;

/** Downloads an image for the image loader, following the request's network policy. */
public interface j_2 {
  IntentLauncher b(Uri uri, int networkPolicy) throws IOException;
}
