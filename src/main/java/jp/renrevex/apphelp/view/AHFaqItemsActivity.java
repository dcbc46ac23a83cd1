/*
 * Shows the FAQ list and its footer actions. onCreate logs the view, shows a cover layer when the
 * screen was opened with the from_showAppHelp_method extra and the stored holdfaq preference is
 * false, and wires the feedback and history footers; the history footer is hidden when
 * AppHelpStore has no items, otherwise c_2 is started with two message handlers. The list is
 * filled from the local faqitem table in display_order, and then /get_faqs.json is requested with
 * a FaqCallback. onResume sets the unread badge from the messageunread preference, and onPause
 * dismisses the progress dialog.
 */
package jp.renrevex.apphelp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.airbnb.lottie.c_2;

import storage.AppHelpStore;
import app.faqdb.FaqDatabase;
import data.FaqItem;
import app.faqdb.FaqWriter;
import app.flow.ActivityLogger;
import app.help.FaqCallback;
import app.help.FaqClickListener;
import app.help.FaqMessageHandler;
import http.HttpClient2;
import app.net.stream.AbstractStream;

import java.util.ArrayList;
import java.util.List;

import jp.veltador.dallaren.fragment.FaqItemClickListener;
import jp.veltador.dallaren.fragment.ResultCallbackTask;

import org.json.JSONArray;

public class AHFaqItemsActivity extends Activity {

    //ローカルDBから読み込んだFAQ項目一覧
    public List faqItems;

    public static final int DEFAULT_FLAGS = 0;


    /**
     * Builds a new adapter of question strings from the given list and replaces the list view's
     * adapter; every element must be a FaqItem or the cast throws ClassCastException. The faqItems
     * field is not changed.
     */
    public final void showFaqList(List faqitems) {
        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);

        for (int i = 0; i < faqitems.size(); i++) {
            FaqItem item = (FaqItem) faqitems.get(i);
            mArrayAdapter.add(item.question);
        }

        ListView mListView = findViewById(AbstractStream.getResourceId(this, "ah_faq_items_activity_list_view", "id"));
        mListView.setAdapter(mArrayAdapter);
    }

    /**
     * Takes a View visibility constant; the null check keeps a layout without the badge view from
     * causing a crash.
     */
    public final void setUnreadBadgeVisibility(int unreadBadgeVisibility) {

        ImageView unreadBadge = findViewById(AbstractStream.getResourceId(this, "ah_faq_items_unread_badge", "id"));

        if (unreadBadge != null) {

            unreadBadge.setVisibility(unreadBadgeVisibility);


        }

    }

    // プログレスダイアログを表示用
    public ProgressDialog progressDialog;

    public boolean fromShowAppHelp;

    public LinearLayout coverLayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(
                AbstractStream.getResourceId(this, "ah_faq_items_activity", "layout"));

        JSONArray jsonarray = ActivityLogger.loadLog(AHFaqItemsActivity.this);
        jsonarray.put(ActivityLogger.createSimpleEntry("Show FaqItem"));
        ActivityLogger.saveLog(AHFaqItemsActivity.this, jsonarray.toString());

        fromShowAppHelp = getIntent().getBooleanExtra("from_showAppHelp_method", false);
        coverLayer = findViewById(AbstractStream.getResourceId(this, "ah_faq_items_activity_cover_layer", "id"));
        // The cover is shown only when both conditions hold: the intent flag is true and holdfaq
        // is false or unset.
        if(fromShowAppHelp){
            // savedataクラスの生成
            ResultCallbackTask savedata = new ResultCallbackTask(
                    getApplicationContext(), 4);
            // ロードデータの代入
            SharedPreferences preferences = (SharedPreferences) savedata.target;
            boolean holdfaq = preferences.getBoolean("holdfaq", false);

            if (!holdfaq) {
                //フラグの処理
                coverLayer.setVisibility(View.VISIBLE);
            }
        }

        //フッターを制御
        Button footer = findViewById(AbstractStream.getResourceId(this, "ah_faq_items_activity_footer_feedback", "id"));
        footer.setOnClickListener(new FaqClickListener(AHFaqItemsActivity.this, 0));

        View footerHistory = findViewById(AbstractStream.getResourceId(this, "ah_faq_items_activity_footer_history", "id"));
        footerHistory.setOnClickListener(new FaqClickListener(AHFaqItemsActivity.this, 1));

        setUnreadBadgeVisibility(View.GONE);

        //メッセージ履歴の存在を確認する
        AppHelpStore clickdispatcher = new AppHelpStore(getApplicationContext(), 0);
        // An empty result hides the history footer, and no handlers are created in that case.
        if (clickdispatcher.loadItems().size()==0) {
            footerHistory.setVisibility(View.GONE);
        } else {
            //ハンドラーをセットして検知する
            FaqMessageHandler messageHandler = new FaqMessageHandler(this, 0);
            FaqMessageHandler imageHandler = new FaqMessageHandler(this, 1);
            c_2 task = new c_2(AHFaqItemsActivity.this);
            task.d(this, messageHandler, imageHandler);
        }
        //FAQリストを表示させる

        ListView listView = findViewById(AbstractStream.getResourceId(this,
                "ah_faq_items_activity_list_view", "id"));
        View emptyView = findViewById(AbstractStream.getResourceId(this,
                "ah_faq_items_activity_list_empty", "id"));
        listView.setEmptyView(emptyView);

        //リストタップイベント
        listView.setOnItemClickListener(
                new FaqItemClickListener(this, 1)
        );


        // データクラスの用意と取得
        List<FaqItem> returnItems = new ArrayList<>();
        Context context = getApplicationContext();
        SQLiteOpenHelper helper = FaqDatabase.getHelper(context);
        SQLiteDatabase readableDatabase = null;
        try {
            readableDatabase = helper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // When the database cannot be opened, returnItems stays empty and the list falls back to
        // its empty view.
        if (readableDatabase != null) {
            // Values are read by position (0 id, 1 question, 2 answer, 3 display_order), so the
            // order of FAQ_ITEM_COLUMNS must match these indexes.
            Cursor cursor = readableDatabase.query("faqitem", FaqWriter.FAQ_ITEM_COLUMNS, null, null, null, null, "display_order");
            while (cursor.moveToNext()) {
                FaqItem item = new FaqItem();
                item.id = cursor.getInt(0);
                item.question = cursor.getString(1);
                item.answer = cursor.getString(2);
                item.displayOrder = cursor.getInt(3);
                returnItems.add(item);
            }
            cursor.close();
        }

        faqItems = returnItems;

        // リストにデータをセット
        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < faqItems.size(); i++) {
            FaqItem item = (FaqItem) faqItems.get(i);
            mArrayAdapter.add(item.question);
        }
        listView.setAdapter(mArrayAdapter);

        // プログレスダイアログの設定
        progressDialog = new ProgressDialog(AHFaqItemsActivity.this);
        // プログレスダイアログの設定
        progressDialog.setMessage(this.getString(AbstractStream
                .getResourceId(this,"progress_get_data","string")));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);

        //読み込みを開始
        String url = "/get_faqs.json";
        FaqCallback callback = new FaqCallback(
                AHFaqItemsActivity.this, 0);

        // No request parameters are sent, and the reply is handled by FaqCallback in mode 0.
        HttpClient2.post(url, null, callback, getApplication(), AHFaqItemsActivity.this);

        // Set after the request is started; while the dialog is shown, a tap outside it dismisses
        // it.
        progressDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public final void onPause() {
        // The field is set to null after dismissal, so any code that uses progressDialog later has
        // to check for null.
        super.onPause();

        // プログレスダイアログ停止
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final void onResume() {
        // onResume runs after onCreate, so this overrides the GONE set there whenever
        // messageunread is true.
        super.onResume();
        //resume時では未読バッジの表示だけ対応
        // savedataクラスの生成
        ResultCallbackTask savedata = new ResultCallbackTask(
                this, 4);
        // ロードデータの代入
        SharedPreferences preferences = (SharedPreferences) savedata.target;
        boolean messageunread = preferences.getBoolean("messageunread", false);
        setUnreadBadgeVisibility(messageunread?View.VISIBLE:View.GONE);
    }
}
