package app.firebase.bridge;

/** A message whose builder is MessageSchemaFirst and that map entries of MapEntryDefaults hold. */
public final class ViewUpdateTask {
    private static final ViewUpdateTask DEFAULT_INSTANCE = new ViewUpdateTask();

    public static ViewUpdateTask defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ViewUpdateTask getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
