/*
 * Shows the detail page of a past fortune. The starting intent carries a history entry as JSON,
 * which is parsed into an OmikujiHistoryShort, and the entry's id forms the page URL. The page
 * loads in a WebView with the user token and the app version name as headers. A button is wired to
 * a shared click listener, and a share menu item calls the inherited share().
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.api.SerializerProvider;
import jp.veltador.dallaren.couchdb.model.OmikujiHistoryShort;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class OmikujiHistoryResultActivity extends SubHierarchyActivity {
    @Override
    public final String getScreenName() {
        return "RecordOmikujiDetail";
    }

    public WebView webView;
    public OmikujiHistoryShort history;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The result is set to cancelled before the base class setup runs, so cancelled is the
        // default outcome for a caller.
        setResult(RESULT_CANCELED);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omikuji_history_result);
        actionBarHelper.setMode(2);
        ((AppCompatActivity) actionBarHelper.activity).getSupportActionBar().setTitle(getString(R.string.omikuji_history_detail));

        final Intent intent = this.getIntent();
        final String json = intent.getStringExtra("OmikujiHistoryShort");
        // history.getId() below dereferences this object without a check. The intent must
        // therefore carry JSON that parses to a non-null entry.
        history = (OmikujiHistoryShort) SerializerProvider.createGson().create().fromJson(OmikujiHistoryShort.class, json);

        webView = (WebView)findViewById(R.id.web_view);
        // JavaScript stays off. Overview mode with a wide viewport makes the page fit the screen
        // width.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setVerticalScrollBarEnabled(false);

        // If getPackageInfo throws, neither header is added and the page is requested without
        // them.
        HashMap<String, String> headers = new HashMap<>();
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);
            String token = IxrerexApp.instance.appModule.getUserToken();
            headers.put("token", token);
            headers.put("X-URALA-ANDROID-VERSION", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }

        final String url = "https://fortune.example/service/api/webview/omikuji_histories/" + history.getId();
        webView.loadUrl(url, headers);

        final Button btnToTeller = findViewById(R.id.btnToTeller);
        // The constant 6 passed with the activity is the only thing that separates this listener
        // from other uses of ActionClickListener.
        btnToTeller.setOnClickListener(new ActionClickListener(this, 6));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here. The home arrow and every other item fall through to
        // the base class.
        if (item.getItemId() == R.id.action_share) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
