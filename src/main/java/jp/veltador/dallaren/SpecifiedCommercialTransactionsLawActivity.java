/*
 * Shows the fixed commercial-transactions policy page in an embedded WebView, under a toolbar
 * whose up button uses a close icon.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class SpecifiedCommercialTransactionsLawActivity extends SubHierarchyActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_specified_commercial_transactions_law);

        WebView myWebView = (WebView) findViewById(R.id.web_view);
        myWebView.loadUrl("https://service.example/service/page/commercial_policy");
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        myWebView.setWebViewClient(new WebViewClient());

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }

        //toolbar設定
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //戻るボタン
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
    }
}
