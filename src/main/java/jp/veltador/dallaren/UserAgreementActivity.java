/*
 * Shows the user agreement page in a WebView, with a close icon as the up button.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class UserAgreementActivity extends SubHierarchyActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl("https://service.example/service/page/eula/japanese");
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is optional in the layout. The action bar used below must then come from the
        // theme, or getSupportActionBar returns null and the next calls fail.
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
    }
}
