/*
 * Loads a fixed policy page into a WebView and shows it under a toolbar whose up button uses a
 * close icon.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

// 決済ポリシーのページを表示するActivity
public class SettlementPolicyActivity extends SubHierarchyActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_policy);

        WebView webView = (WebView)findViewById(R.id.web_view);
        webView.loadUrl("https://service.example/service/page/settlement_policy_13");
        // A plain WebViewClient keeps links followed from the page inside this WebView instead of
        // handing them to another app.
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

    }
}
