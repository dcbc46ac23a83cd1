package app.api;

/**
 * The name some screens use for the app's JSON converter, UnreadCounts.
 */
public class SerializerProvider extends UnreadCounts {
}
