package m6;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

/** Writes values as JSON to b with the settings of a d, the JSON library doing the work. */
public final class e_2 {
    public final Writer b;
    private final JsonWriter json;
    private final Gson gson;

    public e_2(Writer out, String indent, boolean serializeNulls, boolean htmlSafe, boolean lenient) {
        this.b = out;
        this.json = new JsonWriter(out);
        json.setIndent(indent);
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        if (!htmlSafe) {
            builder.disableHtmlEscaping();
        }
        if (lenient) {
            builder.setLenient();
        }
        this.gson = builder.create();
    }

    /** Writes one value. */
    public void h(Object value) throws IOException {
        if (value == null) {
            gson.toJson(JsonNull.INSTANCE, json);
        } else {
            gson.toJson(value, value.getClass(), json);
        }
    }

    /** Hands what was written on to b. */
    public void j() throws IOException {
        json.flush();
    }
}
