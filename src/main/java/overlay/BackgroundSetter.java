package overlay;

/** Sets the window background of the overlay's activity on the main thread. */
public class BackgroundSetter {
    public final Object owner;

    public BackgroundSetter(Object owner) {
        this.owner = owner;
    }
}
