package jp.veltador.dallaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import jp.veltador.dallaren.IxrerexApp;

/**
 * A web view whose pages are requested as the logged-in user: the user's token goes along in the
 * "token" header.
 */
public class AuthorizedUserWebView extends WebView {
    public AuthorizedUserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void loadUrl(String url) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", IxrerexApp.instance.appModule.getUserToken());
        super.loadUrl(url, headers);
    }
}
