/*
 * Shows a page about sending user information in a WebView with JavaScript turned on, reusing the
 * user agreement layout and close-style up button. The back key steps back through the page
 * history before it leaves the screen.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.flow.SwitchWebViewClient;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class UserInfoTranmissionActivity extends SubHierarchyActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as UserAgreementActivity, so the web_view and toolbar ids resolve the same
        // way.
        setContentView(R.layout.activity_user_agreement);

        webView = (WebView) findViewById(R.id.web_view);
        this.webView.loadUrl( "https://dev.service.example/ixrerex/page/urala_sending_user_information_description");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page navigation is routed through SwitchWebViewClient, built with this activity and 4.
        webView.setWebViewClient(new SwitchWebViewClient( this, 4));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves to the previous page while history exists. Once canGoBack is false, or for
        // any other key, the default handling runs, which finishes the activity on back.
        if (this.webView != null && keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
