package com.google.android.gms.common.api.internal;

/** A call that runs on a Play services client once it is connected, completing a task. */
public class j_2 {
}
