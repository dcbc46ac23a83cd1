/*
 * Handles bottom-navigation taps on TopPagerActivity. Each known menu id builds a new fragment,
 * adjusts the activity's tab bar, filter bar and header, and may log an analytics event. The
 * chosen fragment then replaces the content of R.id.frame. For every tab except search, the back
 * stack is popped first and the activity is told the clear has finished, so search alone keeps the
 * existing back stack.
 */
package jp.veltador.dallaren;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.api.AsyncLoader;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.fragment.HistoryFragment;
import jp.veltador.dallaren.fragment.MessageTopFragment;
import jp.veltador.dallaren.fragment.FortuneTellerMenuFragment;
import jp.veltador.dallaren.fragment.SearchTopFragment;
import jp.veltador.dallaren.fragment.TopPagerFragment;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final TopPagerActivity activity;

    public BottomNavListener(TopPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Stays null for an unknown id. In that case nothing is replaced, but the item still
        // reports as selected.
        Fragment selectedFragment = null;
        switch (item.getItemId()) {
            case R.id.icon_home:
                selectedFragment = new TopPagerFragment();
                activity.tabBar.setVisibility(View.GONE);
                activity.hideTabs();

                activity.showHomeHeader();
                break;
            case R.id.icon_kanteilog:
                selectedFragment = new HistoryFragment();
                activity.filterBar.setVisibility(View.GONE);
                // The history balloon request runs only when the stored show_history_baloon
                // preference is true; when the preference is absent it reads as false.
                if (((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("show_history_baloon", false)) {
                    TopPagerCallback callback = new TopPagerCallback(activity, 2);
                    new AsyncLoader(new com.android.billingclient.api.k_2(false), callback, activity, false).execute(new Void[0]);
                }
                activity.showHistoryHeader();

                AbstractStream.trackAnalyticsEvent("履歴");
                activity.updateTitle();
                break;
            case R.id.icon_menu:
                selectedFragment = new FortuneTellerMenuFragment();
                activity.tabBar.setVisibility(View.GONE);
                activity.hideTabs();
                activity.updateTitle();
                break;
            case R.id.icon_search:
                selectedFragment = new SearchTopFragment();
                // The extra_search_from argument records that search was opened from the bottom
                // bar.
                Bundle bundle = new Bundle();
                bundle.putString("extra_search_from", "bottom");

                selectedFragment.setArguments(bundle);
                AbstractStream.trackAnalyticsEvent("さがす");

                activity.tabBar.setVisibility(View.GONE);
                activity.filterBar.setVisibility(View.GONE);
                activity.updateTitle();
                break;
            case R.id.icon_message:
                selectedFragment = new MessageTopFragment();
                activity.tabBar.setVisibility(View.GONE);
                activity.hideTabs();
                AbstractStream.trackAnalyticsEvent("メッセージ");
                activity.updateTitle();
                break;
        }
        if (selectedFragment != null) {
            activity.currentFragment = selectedFragment;
            if (item.getItemId() != R.id.icon_search) {
                // サーチ以外
                for (int i = 0; i < activity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
                    activity.getSupportFragmentManager().popBackStack();
                }
                activity.finishBackStackClear();
            }

            // The search fragment is tagged with its simple class name so findFragmentByTag can
            // look it up; the other tabs get no tag.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, selectedFragment, selectedFragment instanceof SearchTopFragment ? SearchTopFragment.class.getSimpleName(): null).commit();
        }

        // Always returns true, so the tapped item is shown as selected even for an id not handled
        // above.
        return true;
    }
}
