package api;

/** The app's JSON converter as a parser; the same converter as CouchBase's. */
public final class JsonConverter {
    private static final JsonConverter INSTANCE = new JsonConverter();

    private JsonConverter() {
    }

    public static JsonConverter getInstance() {
        return INSTANCE;
    }

    public CouchBase.Converter getParser() {
        return CouchBase.getInstance().getGson();
    }
}
