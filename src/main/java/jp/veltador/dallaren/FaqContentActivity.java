/*
 * Shows the FAQ site in an embedded web view with two toolbars and footer buttons for feedback and
 * history. Like the FAQ pass-through screen, it first stores the user uid in shared preferences
 * under "username". It then runs the helper's check with badge handlers, both on creation and when
 * a result for request code 1 arrives. The back key and the home arrow both step back through web
 * history before leaving the screen.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.ResultCallbackTask;
import jp.veltador.dallaren.view.InHouseContentWebView;

public class FaqContentActivity extends SubHierarchyActivity {

    public Button feedbackButton;
    public RelativeLayout historyLayout;

    public com.airbnb.lottie.c_2 consentHelper;

    public InHouseContentWebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_content);

        this.consentHelper = new com.airbnb.lottie.c_2(getApplicationContext());
        this.consentHelper.g();

        com.airbnb.lottie.c_2 consentHelper = this.consentHelper;
        String userName = IxrerexApp.instance.appModule.getUserUid();

        SharedPreferences.Editor editor = ((SharedPreferences) new ResultCallbackTask(consentHelper.b, 4).target).edit(); editor.putString("username", userName);
        // Committed synchronously, before the footer views and the check below are set up.
        editor.commit();

        feedbackButton = findViewById(R.id.ah_faq_items_activity_footer_feedback);
        historyLayout = findViewById(R.id.ah_faq_items_activity_footer_history);
        FaqUnreadBadgeHandler onYes = new FaqUnreadBadgeHandler(FaqContentActivity.this, 0);
        FaqUnreadBadgeHandler onNo = new FaqUnreadBadgeHandler(FaqContentActivity.this, 1);
        // A second helper, built from the activity instead of the application context, runs the
        // check, with handlers 0 and 1 passed as its two callbacks.
        new com.airbnb.lottie.c_2(FaqContentActivity.this).d(
                FaqContentActivity.this, onYes, onNo);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        actionBarHelper.setMode(4);
        setTitle("");

        // The web-view toolbar is set up after the main one, so it is the last one passed to
        // setupToolbar, and mode 2 is set after it.
        Toolbar wvToolbar = (Toolbar) findViewById(R.id.wvToolbar);
        setupToolbar(wvToolbar);
        actionBarHelper.setMode(2);

        feedbackButton.setOnClickListener(new FaqClickListener(FaqContentActivity.this, 0));
        historyLayout.setOnClickListener(new FaqClickListener(FaqContentActivity.this, 1));

        webView = findViewById(R.id.webView);
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // With the wide viewport, an initial scale of 1 percent is far below normal zoom, so the
        // page opens zoomed out as far as the WebView allows.
        webView.setInitialScale(1);
        // On recreation the saved pages come back; the FAQ opens again when none were saved.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl("https://faq-site.example/FAQ");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the back/forward list so that restoreState in onCreate can bring it back after
        // recreation.
        webView.saveState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            FaqUnreadBadgeHandler onYes = new FaqUnreadBadgeHandler(FaqContentActivity.this, 0);
            FaqUnreadBadgeHandler onNo = new FaqUnreadBadgeHandler(FaqContentActivity.this, 1);
            com.airbnb.lottie.c_2 consentHelper = new com.airbnb.lottie.c_2(FaqContentActivity.this);
            consentHelper.d(FaqContentActivity.this, onYes, onNo);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (webView != null) {

            int itemId = item.getItemId();
            // The home arrow first walks back through web history; only when no history is left
            // does the parent handle it.
            if (itemId == android.R.id.home && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the home arrow, returning to the previous page while one
        // exists.
        if(webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
