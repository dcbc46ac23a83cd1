package core;

import api.CouchBase;

/** The app's JSON converter as a serializer; the same converter as CouchBase's. */
public final class JsonProvider {
    private static final JsonProvider INSTANCE = new JsonProvider();

    private JsonProvider() {
    }

    public static JsonProvider getInstance() {
        return INSTANCE;
    }

    public CouchBase.Converter getSerializer() {
        return CouchBase.getInstance().getGson();
    }
}
