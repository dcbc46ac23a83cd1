package com.google.android.gms.internal.ads;

import android.util.JsonWriter;

import java.io.IOException;

/** Writes itself as a JSON object. */
public interface wt {
    void v(JsonWriter writer) throws IOException;
}
