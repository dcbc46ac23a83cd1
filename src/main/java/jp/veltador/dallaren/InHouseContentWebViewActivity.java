/*
 * Shows a URL from the launching intent in a web view, set up by one of three paths chosen from
 * boolean extras. With the offerwall extra, the viewport is widened and cookies are turned on
 * before a plain load. With the external-purchase extra, the screen is retitled and the logged-in
 * user's token is POSTed to the URL instead. Otherwise the URL is simply loaded. A recreated
 * screen restores the web view state that onSaveInstanceState saved, and back or home step back
 * through page history before falling through.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.CookieManager;

import androidx.appcompat.widget.Toolbar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.view.InHouseContentWebView;

/**
 * 自社コンテンツ表示画面
 */
public class InHouseContentWebViewActivity extends SubHierarchyActivity {
    /**
     * Set in onCreate on both the first-launch and the restore path; onSaveInstanceState uses it
     * without a null check.
     */
    public InHouseContentWebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        actionBarHelper.setMode(4);
        setTitle("");

        Toolbar wvToolbar = findViewById(R.id.wvToolbar);
        setupToolbar(wvToolbar);
        // Called again after the second toolbar is set up, so this mode (12 with the offerwall
        // extra, 2 otherwise) follows the 4 set for the first toolbar.
        actionBarHelper.setMode(getIntent().getBooleanExtra("EXTRA_GREE_OFFERWALL", false)
                ? 12
                : 2);

        if (savedInstanceState == null) {
            String url = getIntent().getDataString();

            this.webView = findViewById(R.id.webView);
            this.webView.getSettings().setDomStorageEnabled(true);

            // The offerwall page is fitted to the screen width (overview mode, wide viewport,
            // initial scale 1) and may set cookies for this view, third-party ones included.
            if (getIntent().getBooleanExtra("EXTRA_GREE_OFFERWALL", false)) {
                this.webView.getSettings().setLoadWithOverviewMode(true);
                this.webView.getSettings().setUseWideViewPort(true);
                this.webView.setInitialScale(1);

                CookieManager.getInstance().setAcceptCookie(true);
                CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
            } else if (getIntent().getBooleanExtra("EXTRA_EXTERNAL_PURCHASE", false)) {
                if (getIntent().getBooleanExtra("extra_go_back_when_payment_complete", false)) {
                    this.webView.setGoBackWhenPaymentComplete(true);
                } else {
                    this.webView.setGoBackWhenPaymentComplete(true);
                }

                // ここでタイトルを上書きして終了

                setTitle("ポイント購入");

                try {
                    StringBuilder postDataBuilder = new StringBuilder();
                    postDataBuilder.append("token=");
                    // URLEncoder form-encodes the token, so a token "a b+c" is sent as
                    // "token=a+b%2Bc".
                    postDataBuilder.append(URLEncoder.encode(IxrerexApp.getLoggedInUser().getToken(), "UTF-8"));
                    String postData = postDataBuilder.toString();

                    webView.postUrl(url, postData.getBytes());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();

                    // Without the encoded token the purchase page can't be posted, so the screen
                    // closes.
                    finish();
                }

                // Returning here keeps the loadUrl below from fetching the same URL again as a
                // GET.
                return;
            }

            webView.loadUrl(url);
        } else {
            // A recreated screen restores its saved pages rather than loading or posting again.
            this.webView = findViewById(R.id.webView);
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.webView.saveState(outState);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.webView != null) {
            // Check if the key event was the Back button and if there's history
            if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            }
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // With the offerwall extra every menu item, home included, is consumed here, so home
        // neither steps back in the page nor leaves the screen.
        if (getIntent().getBooleanExtra("EXTRA_GREE_OFFERWALL", false)) {
            return true;
        }

        if (webView != null && item.getItemId() == android.R.id.home && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
