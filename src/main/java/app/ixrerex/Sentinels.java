/*
 * Holds two shared constant instances, each built with Long.MIN_VALUE as its number.
 */
package app.ixrerex;

import com.google.android.gms.internal.ads.e_2;

public final class Sentinels {
	public static final e_2 MIN_MARKER = new e_2(Long.MIN_VALUE, 5);
	public static final IxrerexRequest EMPTY_CHUNK = new IxrerexRequest("", Long.MIN_VALUE, 0);
}
