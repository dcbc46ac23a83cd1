/*
 * Reuses the fortune teller detail screen for a teller's news, based on a message thread passed as
 * JSON. The thread is parsed before super.onCreate, so it is already set while the parent runs its
 * setup. After that, the parent's tabs and tab shadow are hidden and a news tab layout is bound to
 * a pager of news pages.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.api.ApiTask;
import app.api.UnreadCounts;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;

/**
 * 占い師からのお知らせ詳細画面
 */
public class NewsFromTellerDetailActivity extends FortuneTellerDetailActivity
{
    /**
     * メッセージスレッド
     */
    public DirectMessageThread thread;

    @Override
    public final void loadFortuneTeller()
    {
        // Without a thread nothing loads, and that includes the parent's teller load.
        if(thread == null)
        {
            return;
        }

        // Requests the thread's data with handler mode 19, then runs the parent's load as well.
        MultiCallbackHandler callback = new MultiCallbackHandler(this, 19);

        ApiTask tellerTask =
            new ApiTask(new com.google.android.gms.internal.ads.e_2((long)thread.getId(), 8), callback, this, false);
        tellerTask.execute();

        super.loadFortuneTeller();
    }

    /**
     * 画面の初期化処理
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        if(getIntent().hasExtra("DirectMessageThread"))
        {
            String parcelable = getIntent().getStringExtra("DirectMessageThread");
            thread = (DirectMessageThread) UnreadCounts.createGson().getConverter()
                .fromJson(DirectMessageThread.class, parcelable);
        }

        super.onCreate(savedInstanceState);

        NewsFromTellerPagerAdapter pagerAdapter =
            new NewsFromTellerPagerAdapter(this, getFragmentManager());

        ViewPager viewPager = (ViewPager) findViewById(R.id.tellerDetailViewPager);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.newsTabs);
        // The news tabs take the place of the teller detail tabs, and the tab shadow is hidden
        // too.
        tabLayout.setVisibility(View.VISIBLE);

        ((TabLayout) findViewById(R.id.tellerDetailTabs)).setVisibility(View.GONE);

        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.tabShadow).setVisibility(View.GONE);

    }

    @Override
    public final String getScreenName()
    {
        return "1";
    }
}
