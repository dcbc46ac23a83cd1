package api;

import com.google.gson.Gson;

import app.api.UnreadCounts;

/** The app's JSON converter for models, reached from one shared instance; UnreadCounts sets it up. */
public final class CouchBase {
    private static final CouchBase INSTANCE = new CouchBase();

    /** Reads and writes models as JSON. */
    public static final class Converter {
        private volatile Gson gson;

        private Gson gson() {
            if (gson == null) {
                gson = UnreadCounts.createGson().create();
            }
            return gson;
        }

        public <T> T fromJson(Class<T> type, String json) {
            return gson().fromJson(json, type);
        }

        public <T> T parse(Class<T> type, String json) {
            return fromJson(type, json);
        }

        public String toJson(Object model) {
            return gson().toJson(model);
        }
    }

    private final Converter converter = new Converter();

    private CouchBase() {
    }

    public static CouchBase getInstance() {
        return INSTANCE;
    }

    public Converter getGson() {
        return converter;
    }
}
