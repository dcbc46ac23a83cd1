/*
 * Shows one FAQ answer passed in by intent extras and keeps the local and server view counts in
 * step. It logs the view, then reads the faqlocal table: if no row for this FAQ has referenced set
 * to 1 and the id is nonzero, it posts to the server's reference counter and writes a local row
 * marking the FAQ as referenced. A second read of the same table checks the liked flag and, if
 * set, swaps the like button for a centred thanks label. Finally the answer HTML is loaded into a
 * WebView, and finish() adds a slide-out animation.
 */
package jp.renrevex.apphelp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.faqmodel.FaqCounters;
import app.faqdb.FaqDatabase;
import app.faqdb.FaqWriter;
import app.flow.ActivityLogger;
import app.flow.SwitchWebViewClient;
import http.HttpClient2;
import app.request.RequestParams;
import app.net.stream.AbstractStream;
import sharing.ClickHandler;
import app.ui.tap.TapActionListener;

import org.json.JSONArray;

public class AHFaqItemDetailActivity extends Activity {
    public final String tag = "AHFaqItemDetailActivity";

    /** FAQのID */
    public int faqId;
    /** いいねラベルのViewを保持しておく */
    public TextView likeLabel;

    public WebView webView;

    // プログレスダイアログを表示用
    public ProgressDialog progressDialog;

    public boolean isLoaded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AbstractStream.getResourceId(this, "ah_faq_item_detail_activity", "layout"));

        Intent intent = getIntent();

        //数値化できるか否かで処理を転じる
        boolean checkInt = true;
        // parseInt throws on null or on text such as "12a", so checkInt ends false and faqId keeps
        // 0; "42" passes and gives faqId 42.
        try{
            Integer.parseInt(intent.getStringExtra("faq_id"));
        } catch(Exception e) {
            checkInt = false;
        }
        if (checkInt)
            faqId = Integer.valueOf(intent.getStringExtra("faq_id"));

        // The log is loaded, appended to and saved as a whole array, so earlier entries are
        // written back together with the new one.
        JSONArray jsonarray = ActivityLogger.loadLog(AHFaqItemDetailActivity.this);
        jsonarray.put(ActivityLogger.createEntry(faqId, "Show FaqDetail", "faq_id"));
        ActivityLogger.saveLog(AHFaqItemDetailActivity.this, jsonarray.toString());


        String question = intent.getStringExtra("question");

        //WebView内でのテキスト選択を禁止した上で文字列を取得。
        String s =  intent.getStringExtra("answer");
        // The style rule blocks text selection on every element except input fields; if the answer
        // extra is null, Java string concatenation appends the text "null".
        String data = "<style>*:not(input){-webkit-user-select: none;}</style>" + s;

        //参照済みかをローカルDBで確認
        boolean checkref = false;
        SQLiteOpenHelper referenceHelper = FaqDatabase.getHelper(getApplicationContext());
        SQLiteDatabase referenceDb = null;
        // If opening fails, referenceDb stays null and the lookup is skipped, so checkref stays
        // false and the FAQ is treated as not yet viewed.
        try {
            referenceDb = referenceHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (referenceDb != null) {
            // Every row for this faq_id is scanned, and one row with referenced == 1 is enough to
            // set checkref.
            Cursor cursor = referenceDb.query("faqlocal", new String[]{"referenced"}, "faq_id == ?",
                    new String[]{Integer.toString(faqId)}, null, null, "faq_id");
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("referenced")) == 1) {
                    checkref = true;
                }
            }
            cursor.close();
            referenceDb.close();
        }
        //未参照の場合はサーバーの参照数を増やす
        if (!checkref && faqId != 0) {

            // Reached only for a nonzero id with no referenced row, so each FAQ is counted on the
            // server once per device as long as the local write below succeeds.
            String sfaq_id = Integer.toString(faqId);

            RequestParams param = new RequestParams();
            param.put("faq_id", sfaq_id);
            // The callback is null, so this method does not handle the server's reply.
            HttpClient2.post("/increment_reference_counter", param, null, getApplicationContext(), this);
            //ローカルにある状態を更新
            SQLiteOpenHelper writeHelper = FaqDatabase.getHelper(getApplicationContext());
            SQLiteDatabase database = null;
            try {
                database = writeHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
            if (database != null) {
                // Writing referenced = 1 makes the check above find this FAQ on later visits and
                // skip the increment.
                FaqCounters counters = new FaqCounters();
                counters.faqId = faqId;
                counters.referenced = 1;
                counters.liked = 0;
                FaqWriter writer = new FaqWriter(database);
                // setTransactionSuccessful runs only after write returns, so if write throws,
                // endTransaction in finally ends the transaction without committing it.
                database.beginTransaction();
                try {
                    writer.write(counters);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                database.close();
            }
        }

        TextView questionText = findViewById(
                        AbstractStream.getResourceId(
                                this,"ah_faq_item_detail_activity_detail_header", "id"));
        questionText.setText(question);


        Button footerBackButton = findViewById(
                AbstractStream.getResourceId(this, "ah_faq_item_detail_activity_footer_button", "id"));
        footerBackButton.setOnClickListener(new ClickHandler(this, 14));

        //いいねボタン関係の処理
        Button likeButton = findViewById(AbstractStream.getResourceId(this, "ah_faq_item_detail_activity_like_button", "id"));
        // The listener receives the like button itself as well as the activity.
        likeButton.setOnClickListener(
                new TapActionListener(
                        21, this
                        , likeButton
                )
        );

        likeLabel = findViewById(AbstractStream.getResourceId(this, "ah_faq_item_detail_activity_like_label", "id"));
        //いいね済みかをローカルDBで確認
        boolean checkalready = false;
        SQLiteOpenHelper likeHelper = FaqDatabase.getHelper(getApplicationContext());
        SQLiteDatabase likeDb = null;
        try {
            likeDb = likeHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (likeDb != null) {
            Cursor cursor = likeDb.query("faqlocal", new String[]{"liked"}, "faq_id == ?",
                    new String[]{Integer.toString(faqId)}, null, null, "faq_id");
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("liked")) == 1) {
                    checkalready = true;
                }
            }
            cursor.close();
            likeDb.close();
        }
        //すでにチェックしてあればこのView構成
        if (checkalready) {
            likeButton.setVisibility(Button.GONE);
            // An int argument makes TextView.setText look up a string resource by id.
            likeLabel.setText(AbstractStream.getResourceId(this, "ah_faq_item_detail_activity_liked_label_thanked", "string"));
            likeLabel.setGravity(Gravity.CENTER);
            likeLabel.setVisibility(TextView.VISIBLE);
        }

        //webViewを使う準備
        webView = findViewById(AbstractStream.getResourceId(this, "ah_faq_item_detail_activity_webview", "id"));
        SwitchWebViewClient webViewClient = new SwitchWebViewClient(
                this, 9
        );
        webView.setWebViewClient(
                webViewClient
        );

        //プログレス：Webviewの準備が出来てからダイアログを用意
        progressDialog = new ProgressDialog(AHFaqItemDetailActivity.this);
        //プログレスダイアログの設定
        progressDialog.setMessage(this.getString(AbstractStream.getResourceId(this, "progress_get_data", "string")));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);

        // A null base URL makes the WebView use about:blank as the page origin for the inline
        // HTML.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    /**
     * 終了時に遷移アニメーションを設定する
     */
    @Override
    public final void finish() {
        // overridePendingTransition is called right after super.finish(), so the slide animations
        // apply to this closing transition.
        super.finish();
        overridePendingTransition(
                AbstractStream.getResourceId(this, "ah_next_activity_slide_left_in", "anim")
                ,AbstractStream.getResourceId(this, "ah_current_activity_slide_right_out", "anim")
        );
    }
}
