/*
 * Operator notice list screen. It places a NewsListFragment in the frame layout and, when told
 * that news was read, sets the launcher badge to unread user news plus the other unread counts.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import app.badge.BadgeUtil;
import app.billing.UserPrefs;
import jp.veltador.dallaren.extendables.SideBarActivity;
import jp.veltador.dallaren.fragment.NewsListFragment;
import jp.veltador.dallaren.fragment.NewsReadListener;

/**
 * 運営からのお知らせ一覧Activity
 *
 */
public class NoticeFromManagementActivity extends SideBarActivity implements NewsReadListener
{

    @Override
    public final void onNewsRead()
    {
        // 未読数をアイコンのバッジに反映する
        UserPrefs prefs = IxrerexApp.instance.appModule;
        int unreadCount = prefs.getUnreadCounts().getTotal();
        // The same sum as on the message screens; for example, 1 unread news item plus 3 other
        // unread items shows a badge of 4.
        BadgeUtil.updateBadge(prefs.getUnreadUserNewsCount() + unreadCount, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice_from_management);

        initViews();

        NewsListFragment newsListFragment = new NewsListFragment();
        replaceFragment(newsListFragment, R.id.frame);
    }
}
