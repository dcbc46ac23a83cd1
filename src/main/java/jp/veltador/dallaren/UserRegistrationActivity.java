/*
 * Hosts the registration pages in an AuthorizedUserWebView with JavaScript and a WebChromeClient,
 * starting from a fixed resume URL, with a loading dialog shown first. On any other page, back
 * reloads the resume URL and shows the dialog again. Only on the resume URL itself does back close
 * the screen.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.appcompat.app.ActionBar;

import app.flow.SwitchWebViewClient;
import com.facebook.login.h_2;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.view.AuthorizedUserWebView;

public class UserRegistrationActivity extends SubHierarchyActivity {
    /**
     * Used both as the first page and as the page back returns to, so it is fixed in the
     * constructor.
     */
    public final String resumeUrl;
    public AuthorizedUserWebView webView;
    public h_2 loadingDialog;

    public UserRegistrationActivity() {
        this.resumeUrl = "https://service.example/service/api/webview/resume_informations";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        this.webView = (AuthorizedUserWebView) findViewById(R.id.web_view);
        this.loadingDialog = new h_2(this);
        // Shown before any page starts loading, and shown again on each reload triggered by back.
        this.loadingDialog.show();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new SwitchWebViewClient( this ));

        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.REGISTRATION);

        webView.loadUrl(resumeUrl);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is displayed for this screen.
        return false;
    }

    @Override
    public final void onBackPressed() {
        String urlString = webView.getUrl();
        // The comparison is on the exact string, so the resume URL with an added query or
        // fragment, or a null URL, counts as a different page and triggers a reload.
        if (resumeUrl.equals(urlString)) {
            super.onBackPressed();
        } else {
            loadingDialog.show();
            webView.loadUrl(resumeUrl);
        }
    }

    @Override
    public final String getScreenName() {
        // Replaces the base class's screen name with a fixed string.
        return "UserAccount";
    }
}
