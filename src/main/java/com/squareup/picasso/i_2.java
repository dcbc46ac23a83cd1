package com.squareup.picasso;

import android.os.Handler;

/** Dispatches the image loader's work; h takes the messages of network and airplane mode changes. */
public final class i_2 {
  public final Handler h;

  public i_2(Handler h) {
    this.h = h;
  }
}
