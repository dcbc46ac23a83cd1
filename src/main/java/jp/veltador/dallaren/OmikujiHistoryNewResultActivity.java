/*
 * Shows a newly drawn fortune result. It reads the history id from the intent and loads the
 * server-rendered page for that id into a WebView, sending the user token and the app version name
 * as request headers. It also wires two buttons. Both the back key and the toolbar home arrow go
 * to the main pager activity on the history tab instead of returning to the previous screen. A
 * share menu item calls the inherited share().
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

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class OmikujiHistoryNewResultActivity extends SubHierarchyActivity {
    public static final int NO_VALUE = 0;
    public int historyId;
    public WebView webView;

    @Override
    public final void onBackPressed() {
        // CLEAR_TOP together with finish() returns to an existing pager activity and drops this
        // screen. The extra tells the pager which tab to show.
        Intent intent = new Intent(this, TopPagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_fragment_position", MainTab.HISTORY.getPosition());
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result defaults to cancelled unless something later sets another result.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_omikuji_history_new_result);
        actionBarHelper.setMode(2);
        ((AppCompatActivity) actionBarHelper.activity).getSupportActionBar().setTitle(getString(R.string.omikuji_result));

        Intent intent = getIntent();
        // The level extra is read and discarded; only the history id is kept.
        intent.getIntExtra("OmikujiUnseiLevel", 0);
        // If the extra is missing, historyId is 0 and the requested URL ends in /0.
        historyId = intent.getIntExtra("OmikujiHistoryId", 0);

        webView = (WebView)findViewById(R.id.web_view);
        // JavaScript stays off. Overview mode combined with a wide viewport scales the page to fit
        // the screen width.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setVerticalScrollBarEnabled(false);

        // If the package lookup throws, the map stays empty, because both puts come after
        // getPackageInfo. The page is then requested with no token and no version header.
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

        String url = "https://fortune.example/service/api/webview/omikuji_histories/" + historyId;
        // This overload sends the given headers with this initial request.
        webView.loadUrl(url, headers);

        final Button btnDrawAgain = findViewById(R.id.btnDrawAgain);
        // Both buttons use the same listener class. They differ only in the integer passed along
        // with the activity.
        btnDrawAgain.setOnClickListener(new OmikujiBuyClickListener(this, 0));

        final Button btnBackToHistories = findViewById(R.id.btnBackToHistories);
        btnBackToHistories.setOnClickListener(new OmikujiBuyClickListener(this, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // ActionBarのIDのHomeはback ボタン(左矢印)のID
        final int homeId = android.R.id.home;
        final int id = item.getItemId();
        // The home arrow is routed through onBackPressed, so it also lands on the history tab
        // rather than going up the hierarchy.
        if (id == homeId) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_share) {
            share();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
