package parcels;

/** Parcel layout of Play services calls: the version of the request layout. */
public final class ParcelSupport {
    public static final int marker = 1;

    private ParcelSupport() {
    }
}
