package appset;

/** Parcel layout of the app set service: the version of the request layout. */
public final class AppSetParcelSupport {
    public static final int marker = 1;

    private AppSetParcelSupport() {
    }
}
