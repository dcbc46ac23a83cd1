package i4;

/** Gets the app set ID, asking the delegate client again when the first way fails. */
public final class AppSetIdClient {
    public final Delegate delegate;

    /** The client asked again. */
    public interface Delegate {
        com.google.android.gms.tasks.Task getAppSetIdInfo();
    }

    public AppSetIdClient(Delegate delegate) {
        this.delegate = delegate;
    }
}
