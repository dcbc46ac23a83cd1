/*
 * Handles a bottom navigation item being tapped again while it is already selected. Reselecting
 * home passes the auto-scroll action string to d.u. Reselecting search pops one entry from the
 * activity's fragment back stack and calls onSearchBackStackPopped when the count then reads one.
 */
package jp.veltador.dallaren;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class TopNavReselectListener implements BottomNavigationView.OnNavigationItemReselectedListener {

    public final TopPagerActivity activity;

    public TopNavReselectListener(TopPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {

        // ホームの再選択で自動スクロールを通知する
        if (item.getItemId() == R.id.icon_home) {
            com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_AUTO_SCROLL_ACTION");
        } else if (item.getItemId() == R.id.icon_search) {
            // NOTE  検索のバックスタックを一つ戻る
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                activity.getSupportFragmentManager().popBackStack();

                if (activity.getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    activity.onSearchBackStackPopped();
                }
            }
        }
    }
}
