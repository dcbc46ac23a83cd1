package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.regex.Pattern;

import app.api.HttpHelper;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.fragment.HomeType;

/**
 * Small helpers the screens share: deep-link path matching, the half-width count of a name
 * field, hint/normal text colours, opening the top pager under another screen, and a POST
 * without a body to the API server.
 */
public final class ly {
    private ly() {
    }

    /** Counts a field's text in half-width units: ASCII and half-width kana count 1, the rest 2. */
    public static int a(EditText editText) {
        String text = editText.getText().toString();
        int units = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            units += (c < 0x80 || (c >= 0xff61 && c <= 0xff9f)) ? 1 : 2;
        }
        return units;
    }

    /** Posts an empty JSON body to the API path and returns the server's reply. */
    public static JSONObject j(String path) throws IxrerexException, IOException, JSONException {
        return HttpHelper.postJson(new JSONObject(), path);
    }

    /** Opens the top pager at the given tab; the caller then starts its own screen above it. */
    public static void p(HomeType homeType, Intent intent, String key, Activity activity, Intent start) {
        start.putExtra(key, homeType.getPosition());
        activity.startActivity(start);
    }

    /** Sets a text view's colour from a colour resource of the fragment's context. */
    public static void q(Fragment fragment, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(fragment.getActivity(), colorRes));
    }

    /** True when the regular expression is found in the text. */
    public static boolean t(String regex, String text) {
        return text != null && Pattern.compile(regex).matcher(text).find();
    }
}
