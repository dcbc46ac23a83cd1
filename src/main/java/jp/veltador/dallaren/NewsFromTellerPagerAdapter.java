/*
 * Supplies a one-page pager for the news-from-teller detail screen. Its single page is a
 * NewsFromTellerDetailFragment. That fragment receives the activity's current thread, converted to
 * a string through createGson, under the direct_message_thread argument. The tab title is the
 * message detail string resource.
 */
package jp.veltador.dallaren;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.legacy.app.FragmentPagerAdapter;

import app.api.UnreadCounts;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;
import jp.veltador.dallaren.fragment.NewsFromTellerDetailFragment;

public final class NewsFromTellerPagerAdapter extends FragmentPagerAdapter {

    public final NewsFromTellerDetailActivity activity;

    public NewsFromTellerPagerAdapter(NewsFromTellerDetailActivity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public int getCount() {
        // With a count of 1 the pager asks only for position 0, so getItem's null branch is not
        // reached through the pager.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(R.string.message_detail);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                DirectMessageThread thread = activity.thread;
                Fragment fragment = new NewsFromTellerDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("direct_message_thread", UnreadCounts.createGson().a().h(thread));
                fragment.setArguments(bundle);
                return fragment;
            default:
                return null;
        }
    }
}
