/*
 * Shows one notice from the operator. The notice arrives either as JSON in the intent or as just
 * an id. The content stays hidden until news is set, and showNews then fills either a web view for
 * URL notices or text views for the rest. In both launch cases a request for the notice id is sent
 * with handler mode 18 after the first display attempt.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.api.ApiRequest;
import app.api.ApiTask;
import app.api.UnreadCounts;
import jp.veltador.dallaren.couchdb.model.UserNews;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.view.UserNewsWebView;

/**
 * 運営からのお知らせ詳細画面
 *
 */
public class NewsFromOperatingCompanyDetailActivity extends SubHierarchyActivity
{
    /**
     * 運営からのお知らせ
     */
    public UserNews news = null;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_from_operating_company_detail);

        // SendResultを親Activityに送る
        setResult(RESULT_CANCELED);

        // ツールバー
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        actionBarHelper.setMode(2);

        // Starts hidden, so a launch with only an id shows nothing until notice data is present.
        findViewById(R.id.scrollView).setVisibility(View.INVISIBLE);

        // Stays 0 only when neither extra exists, and in that case the method returns before any
        // request.
        long id = 0;

        // お知らせデータを渡された場合
        if(getIntent().hasExtra("USER_NEWS"))
        {
            news = (UserNews) UnreadCounts.createGson().getConverter()
                .fromJson(UserNews.class, getIntent().getStringExtra("USER_NEWS"));
            // The id is read right after parsing, so the extra must parse to a notice.
            id = news.getId();
        }
        // お知らせIDを渡された場合
        else if(getIntent().hasExtra("USER_NEWS_ID"))
        {
            id = getIntent().getLongExtra("USER_NEWS_ID", 0);
        }
        else
        {
            // With neither extra, the screen stays blank and no request is sent.
            return;
        }

        // For a launch with only an id, news is still null here, so showNews returns at once.
        showNews();

        MultiCallbackHandler callback = new MultiCallbackHandler(this, 18);
        ApiTask messagesTask = new ApiTask(new ApiRequest(id, 12), callback, this, true);
        messagesTask.execute();
    }

    /**
     * お知らせ表示処理
     */
    public final void showNews()
    {
        // お知らせデータが取得できていなければなにもしない
        if(news == null)
        {
            return;
        }

        findViewById(R.id.scrollView).setVisibility(View.VISIBLE);

        final LinearLayout parentLayout = (LinearLayout)findViewById(R.id.llTextNews);
        final TextView title = (TextView)findViewById(R.id.tvTitle);
        final TextView createdAt = (TextView)findViewById(R.id.tvCreatedAtDate);
        final TextView content = (TextView)findViewById(R.id.tvContent);

        final UserNewsWebView wvNews = (UserNewsWebView)findViewById(R.id.wvNews);

        title.setText(news.getTitle());
        createdAt.setText(news.getCreatedText());

        // A displayType of "url" loads the page in the web view and hides the text block; any
        // other value shows the content as text and hides the web view. equals is called on the
        // value, so it must not be null.
        if(news.getDisplayType().equals("url"))
        {
            wvNews.loadUrl(news.getUrl());

            parentLayout.setVisibility(View.GONE);
            wvNews.setVisibility(View.VISIBLE);
        }
        else
        {
            content.setText(news.getContent());

            parentLayout.setVisibility(View.VISIBLE);
            wvNews.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getScreenName()
    {
        return "OfficialInfoDetail";
    }
}
