/*
 * Sends one mail to a teller: execute() builds a JSON body from the teller id, the text and each
 * attachment's bytes, read through the app's content resolver and Base64-encoded, posts it to
 * mail_histories/create, and, when the reply is ok, refreshes the point balance before returning
 * the whole reply.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.communications.IxrerexException;

/** Sends a mail to a teller: the text and the attached images, each as Base64. */
public final class h9_2 implements ApiRequest2 {
    public final long tellerId;
    public final String message;
    public final ArrayList<Uri> attachments;

    public h9_2(long tellerId, String message, ArrayList<Uri> attachments) {
        this.tellerId = tellerId;
        this.message = message;
        this.attachments = attachments;
    }

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        JSONObject body = new JSONObject();
        body.put("fortune_teller_id", tellerId);
        body.put("message", message);
        JSONArray images = new JSONArray();
        for (Uri uri : attachments) {
            // Try-with-resources closes each stream even when reading fails; a null stream fails
            // the whole send with an IOException, so nothing is posted.
            try (InputStream in = IxrerexApp.instance.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("Cannot open " + uri);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // NO_WRAP keeps each image as one Base64 string without line breaks in the JSON
                // array.
                images.put(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            }
        }
        body.put("images", images);
        JSONObject result = HttpHelper.postJson(body, "mail_histories/create");
        // A reply without ok true throws before the balance is touched.
        if (!result.optBoolean("ok")) {
            throw new IxrerexException("@todo");
        }
        // The balance after the mail comes in the reply's _meta.own_changeset.
        JSONObject meta = result.optJSONObject("_meta");
        // A missing _meta or own_changeset leaves the balance as it is.
        JSONObject changeset = meta != null ? meta.optJSONObject("own_changeset") : null;
        if (changeset != null) {
            AbstractStream.updatePointBalance(changeset);
        }
        return result;
    }
}
