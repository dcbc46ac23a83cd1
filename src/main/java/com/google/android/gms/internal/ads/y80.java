package com.google.android.gms.internal.ads;

import android.content.Context;

/** Shows a full-screen ad in its overlay. */
public interface y80 {
    void n(boolean immersive, Context context, a40 listener);
}
