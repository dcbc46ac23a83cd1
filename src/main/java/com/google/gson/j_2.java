package com.google.gson;

import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

import json.Exposed;
import json.JsonName;

/**
 * The app's JSON converter, handed out by app.api.UnreadCounts. It hands the work to Gson,
 * configured so that a model field is read and written only when it carries json.Exposed (or
 * Gson's own Expose), under the name that json.JsonName (or SerializedName) gives it.
 */
public final class j_2 {

    private final Gson gson;

    public j_2() {
        this.gson = configure(new GsonBuilder()).create();
    }

    /**
     * Makes the builder honour the app's model annotations: fields without an exposing
     * annotation are left out, and JsonName gives the JSON key.
     */
    public static GsonBuilder configure(GsonBuilder builder) {
        return builder
                .setFieldNamingStrategy(field -> {
                    JsonName name = field.getAnnotation(JsonName.class);
                    return name != null ? name.value() : field.getName();
                })
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getAnnotation(Exposed.class) == null && f.getAnnotation(Expose.class) == null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                });
    }

    /** Parses json into a new instance of type; null json gives null. */
    public <T> T b(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> T parse(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> T deserialize(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** Writes the exposed fields of object as JSON. */
    public String h(Object object) {
        return gson.toJson(object);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }

    public String toJsonAs(Object object, Type type) {
        return gson.toJson(object, type);
    }
}
