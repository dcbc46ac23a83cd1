package com.google.android.gms.internal.ads;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Writes the headers of an ad request or response into the debug JSON. */
public final class xt {
    /** The lock of the debug log the JSON goes to. */
    public static final Object b = new Object();

    private xt() {
    }

    /** Writes "headers" as a list of name and value objects, one for each value. */
    public static void e(JsonWriter writer, Map map) throws IOException {
        if (map == null) {
            return;
        }
        writer.name("headers").beginArray();
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Object values = entry.getValue();
            if (values instanceof List) {
                for (Object value : (List) values) {
                    writer.beginObject().name("name").value(String.valueOf(entry.getKey()))
                            .name("value").value(String.valueOf(value)).endObject();
                }
            } else {
                writer.beginObject().name("name").value(String.valueOf(entry.getKey()))
                        .name("value").value(String.valueOf(values)).endObject();
            }
        }
        writer.endArray();
    }
}
