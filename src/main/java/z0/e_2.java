package z0;

import org.json.JSONObject;

/** One app event ready to send: its JSON and whether the SDK logged it by itself (implicit). */
public class e_2 {
    public final JSONObject b_3;
    public final boolean d;

    public e_2(JSONObject json, boolean implicit) {
        this.b_3 = json;
        this.d = implicit;
    }
}
