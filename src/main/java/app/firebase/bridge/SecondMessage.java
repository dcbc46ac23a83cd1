package app.firebase.bridge;

/** A message whose builder is MessageSchemaSecond. */
public final class SecondMessage {
    private static final SecondMessage DEFAULT_INSTANCE = new SecondMessage();

    public static SecondMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
