/*
 * Shows the user's issue history. onCreate logs the screen, wires the back button and list click
 * handler, and fills the list straight from the items kept by AppHelpStore. Each onResume creates
 * a fresh progress dialog and posts to /get_issues.json with a FaqCallback in mode 1, and onPause
 * dismisses and clears the dialog, so the dialog lives only from one resume to the next pause.
 */
package jp.renrevex.apphelp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import storage.AppHelpStore;
import app.flow.ActivityLogger;
import app.help.FaqCallback;
import app.help.MainListAdapter;
import http.HttpClient2;
import app.net.stream.AbstractStream;
import sharing.ClickHandler;

import java.util.ArrayList;

import jp.veltador.dallaren.fragment.FaqItemClickListener;

import org.json.JSONArray;

public class AHMainActivity extends Activity {

    public static final int DEFAULT_FLAGS = 0;

    // プログレスダイアログを表示用
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(
                AbstractStream.getResourceId(this, "ah_main_activity", "layout"));

        JSONArray jsonarray = ActivityLogger.loadLog(AHMainActivity.this);
        jsonarray.put(ActivityLogger.createSimpleEntry("Show IssueHistory"));
        ActivityLogger.saveLog(AHMainActivity.this, jsonarray.toString());

        Button footerBackButton = findViewById(
                AbstractStream.getResourceId(this, "ah_main_activity_footer_button", "id"));
        footerBackButton.setOnClickListener(new ClickHandler(this, 15));

        ListView listView = findViewById(AbstractStream.getResourceId(this,
                "ah_main_activity_list_view", "id"));
        View emptyView = findViewById(AbstractStream.getResourceId(this,
                "ah_main_activity_list_empty", "id"));
        // The empty view is shown in place of the list whenever the adapter has no rows.
        listView.setEmptyView(emptyView);

        //リストタップイベント
        listView.setOnItemClickListener(
                new FaqItemClickListener(this, 2)
        );

        ArrayList returnItems = new ArrayList<>();

        AppHelpStore loader = new AppHelpStore(getApplicationContext(), 0);
        // The empty list created above is replaced by the stored items, so the screen first shows
        // local data before the server request in onResume returns.
        returnItems = loader.loadItems();

        MainListAdapter mainListAdapter = new MainListAdapter(this, returnItems);
        listView.setAdapter(mainListAdapter);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // プログレスダイアログ停止
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        //改めて通信更新
        progressDialog = new ProgressDialog(AHMainActivity.this);
        // プログレスダイアログの設定
        progressDialog.setMessage(AHMainActivity.this.getString(AbstractStream
                .getResourceId(AHMainActivity.this, "progress_get_data", "string")));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);

        //サーバーからデータ取得してリストビューに反映
        String url = "/get_issues.json";
        FaqCallback callback = new FaqCallback(
                AHMainActivity.this, 1);

        // The request runs on each resume, including the first one after onCreate, so the list is
        // refreshed every time the screen comes back to the front.
        HttpClient2.post(url, null, callback, this.getApplicationContext(), AHMainActivity.this);
    }
}
