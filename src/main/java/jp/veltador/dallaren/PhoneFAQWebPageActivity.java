/*
 * Opens a FAQ page in the inherited WebView with JavaScript and DOM storage enabled. The URL comes
 * from the EXTRA_FAQ_URL extra, or from a fixed default when that extra is absent. A close icon
 * replaces the usual up arrow.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.webkit.WebViewClient;

public class PhoneFAQWebPageActivity extends SimpleWebPageActivity {
    public String faqUrl = null;

    @Override
    public final void initViews() {
        super.initViews();
        webView.loadUrl(faqUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The URL is chosen before super.onCreate, so the value is ready if the base class calls
        // initViews during it. If the extra is present but holds null, faqUrl becomes null.
        if (getIntent().hasExtra("EXTRA_FAQ_URL")) {
            faqUrl = getIntent().getStringExtra("EXTRA_FAQ_URL");
        } else {
            faqUrl = "https://faq.example/phone";
        }

        super.onCreate(savedInstanceState);
    }
}
