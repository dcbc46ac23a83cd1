package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/** The ad formats of a signal, as the numbers of kf. */
public final class eb1 extends ArrayList<Integer> {
}
