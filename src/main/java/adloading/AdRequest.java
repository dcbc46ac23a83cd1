package adloading;

import client.AdRequestParcel;

/** A request for an ad, carrying the parcel that the ad service reads. */
public class AdRequest {
    public final AdRequestParcel parcel;

    public AdRequest(AdRequestParcel parcel) {
        this.parcel = parcel;
    }
}
