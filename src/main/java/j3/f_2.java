package j3;

import com.google.android.gms.internal.ads.yw;

/** The web view client of an ad overlay, with the ad web view (f) it serves, if any. */
public final class f_2 {
    public yw f;
}
