package com.google.android.gms.internal.ads;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/** Receives a web page's text, read by script, and keeps it; an answer that is not JSON keeps it as it came. */
public final class yd implements ValueCallback<String> {
    public final Runnable task;
    public final vd target;
    public final WebView webView;
    public final boolean fromAdView;

    public yd(Runnable task, vd target, WebView webView, boolean fromAdView) {
        this.task = task;
        this.target = target;
        this.webView = webView;
        this.fromAdView = fromAdView;
    }

    @Override
    public void onReceiveValue(String value) {
        String text = value;
        try {
            text = new JSONObject(value).optString("text", "");
        } catch (JSONException | NullPointerException e) {
            // not the object the script returns: kept as it came
        }
        target.a(text, fromAdView);
    }
}
