package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields of a karte (profile or partner info) to save, as the server's JSON body. A field
 * left null is not sent.
 */
public final class f4_2 {
    /** 7: a karte update; the only kind the screens build. */
    public final int kind;
    public Object a; // name
    public Object b; // kana_name
    public Object c; // first_name
    public Object d; // kana_first_name
    public Object e; // birthday, milliseconds
    public Object f; // birthtime, milliseconds
    public Object g; // gender
    public Object h; // prefecture_code
    public Object i; // blood_type
    public Object j; // marital_status
    public Object k; // relationship

    public f4_2(int kind) {
        this.kind = kind;
    }

    private static Object number(Object value) {
        if (value instanceof String) {
            try {
                return Long.valueOf((String) value);
            } catch (NumberFormatException ex) {
                return value;
            }
        }
        return value;
    }

    /** The JSON body of the update. */
    public JSONObject b() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", a);
            json.putOpt("kana_name", b);
            json.putOpt("first_name", c);
            json.putOpt("kana_first_name", d);
            json.putOpt("birthday", number(e));
            json.putOpt("birthtime", number(f));
            json.putOpt("gender", g);
            json.putOpt("prefecture_code", number(h));
            json.putOpt("blood_type", number(i));
            json.putOpt("marital_status", j);
            json.putOpt("relationship", k);
        } catch (JSONException ex) {
            throw new RuntimeException("Failed to create karte json parameter.", ex);
        }
        return json;
    }
}
