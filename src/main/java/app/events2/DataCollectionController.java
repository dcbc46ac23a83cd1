package app.events2;

/**
 * Starts or stops event collection to follow the logger's setting, after the setting or its
 * default changed.
 */
public final class DataCollectionController {
    public final EventLogger owner;
    public boolean collecting;

    public DataCollectionController(EventLogger owner) {
        this.owner = owner;
    }

    /** Collects while the logger's collection is enabled. */
    public void applyCollectionState() {
        collecting = owner.isCollectionEnabled();
    }
}
