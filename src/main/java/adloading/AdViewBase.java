package adloading;

import android.content.Context;
import android.widget.FrameLayout;

import client.AdRequestParcel;

/** A view that shows one ad; loading goes through its delegate. */
public class AdViewBase extends FrameLayout {
    /** The ad service side of a view. */
    public interface Delegate {
        void load(AdRequestParcel parcel);
    }

    public Delegate delegate;

    public AdViewBase(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        post(new com.android.billingclient.api.x_2(9, this, request));
    }
}
