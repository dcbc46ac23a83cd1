/*
 * Hosts a tabbed pager of per-type message lists. onCreate builds the adapter, binds the pager to
 * the tab strip and opens the tab that the launching intent names. When a fragment reports that
 * news was read, the tab views are rebuilt and the launcher badge is set to the sum of two unread
 * counts kept in the app's preferences module. onResume passes the current page's name to an
 * outside helper each time the screen comes back to the front.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;

import app.badge.BadgeUtil;
import app.billing.UserPrefs;
import jp.veltador.dallaren.extendables.SideBarActivity;
import jp.veltador.dallaren.fragment.NewsReadListener;
import jp.veltador.dallaren.fragment.ResultCallback;
import jp.veltador.dallaren.fragment.SimpleCallback;
import jp.veltador.dallaren.pager.FtBaseViewPager;
import jp.veltador.dallaren.fragment.MessageTopTab;
import jp.veltador.dallaren.view.PagerSlidingTabStrip;

/**
 * 新着メッセージから各メッセージ種類ごとの一覧画面のActivity
 */
public class MessageTypeSelectActivity extends SideBarActivity implements
    NewsReadListener, ResultCallback, SimpleCallback
{
    // メイン画面Pager
    public FtBaseViewPager viewPager;
    // メイン画面Indicator
    public PagerSlidingTabStrip tabStrip;
    public TabPagerAdapter pagerAdapter;

    @Override
    public final void onNewsRead()
    {
        // Rebuilds the tab views first, so their labels match the new read state before the badge
        // changes.
        tabStrip.populateTabs();

        // 未読数をアイコンのバッジに反映する
        UserPrefs prefs = IxrerexApp.instance.appModule;
        int unreadCount = prefs.getUnreadCounts().getTotal();
        // The badge shows unread user news plus the total of the other unread counts; for example,
        // 2 news items and 5 other unread items show 7.
        BadgeUtil.updateBadge(prefs.getUnreadUserNewsCount() + unreadCount, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // SendResultを親Activityに送る
        setResult(RESULT_CANCELED);

        setContentView(R.layout.activity_message);

        initViews();

        // メイン画面のFragmentPagerAdapter
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 0);
        // メインPager
        viewPager = (FtBaseViewPager) findViewById(R.id.tpMessage);
        viewPager.setAdapter(pagerAdapter);

        // インジケーター
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.stMessage);
        tabStrip.setShouldExpand(false);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.background_white));
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.indicator_height));
        // Attaching the strip to the pager lets it build one tab per adapter page and follow page
        // moves; the page-change listener is set after this so the strip can pass changes on to
        // it.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new MessageTypePageChangeListener(this));

        Intent intent = getIntent();
        // The starting tab comes from the "pager_position" extra, or the direct messages' position if
        // the extra is missing. It is set after the strip is attached, so the indicator follows
        // it.
        viewPager.setCurrentItem(intent.getIntExtra("pager_position", MessageTopTab.DirectMessage.getPosition()));
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        int currentItem = viewPager.getCurrentItem();
        // The pager keeps its position across a pause, so this reports the tab that was last
        // showing when the user left the screen.
        com.bumptech.glide.e_2.z(pagerAdapter.getPageName(currentItem));
    }


}
