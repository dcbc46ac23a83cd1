/*
 * Shows a screen from the user-agreement layout, with a toolbar set up when the layout has one and
 * a reference kept to its WebView.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class SimpleWebPageActivity extends SubHierarchyActivity {

    public WebView webView;

    /**
     * Must run after setContentView, since findViewById only searches the inflated content.
     */
    public void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }

        webView = (WebView)findViewById(R.id.web_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_agreement);

        initViews();
    }

}
