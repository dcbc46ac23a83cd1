package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;

/** The ids of the sample streams of a media period, by track. */
public final class ce extends LinkedHashMap<Integer, Integer> {
}
