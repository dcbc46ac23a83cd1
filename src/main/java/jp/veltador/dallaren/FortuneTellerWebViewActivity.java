/*
 * Shows the URL from the launching Intent's data in a WebView with JavaScript off and pinch zoom
 * without on-screen controls; navigation goes through SwitchWebViewClient. The back/forward
 * history is saved with the instance state and restored on recreation instead of reloading.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.flow.SwitchWebViewClient;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class FortuneTellerWebViewActivity extends SubHierarchyActivity {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fortune_teller_web_view);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        actionBarHelper.setMode(4);
        Toolbar toolbar = findViewById(R.id.fortuneTellerWebViewToolbar);
        // The toolbar is attached while the helper is in mode 4, and the helper is switched to
        // mode 2 afterwards; this order is kept.
        actionBarHelper.setToolbar(toolbar);
        actionBarHelper.setMode(2);

        String urlText = getIntent().getDataString();
        WebView webView = findViewById(R.id.webView);
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Mode 3 selects how the shared client treats links opened from this screen.
        webView.setWebViewClient(new SwitchWebViewClient(this, 3));
        // Loads on first creation; a recreated activity restores its saved pages instead.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl(urlText);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // saveState writes the WebView history into outState, which restoreState reads back in
        // onCreate.
        super.onSaveInstanceState(outState);
        ((WebView) findViewById(R.id.webView)).saveState(outState);
    }
}
