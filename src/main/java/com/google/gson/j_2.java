package com.google.gson;

/** The app's JSON converter: reads and writes model objects through Gson. */
public final class j_2 {
    public final Gson gson;

    public j_2(Gson gson) {
        this.gson = gson;
    }

    /** Reads the JSON text as an object of the class. */
    public Object b(Class<?> type, String json) {
        return gson.fromJson(json, type);
    }

    /** Writes the object as JSON text. */
    public String h(Object value) {
        return gson.toJson(value);
    }
}
