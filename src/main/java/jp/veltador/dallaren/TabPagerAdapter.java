/*
 * Pager adapter shared by the message-top and history tab screens, chosen by pageType: 0 and 2
 * take tabs from MessageTopTab, 1 and any value of 3 or more from HistoryTab. Names, titles,
 * counts and fragments all come from the tab enum through valueOf(position). History pages also
 * receive filter arguments read from source, which must be a HistoryFragment for type 1 or a
 * HistoryPageController for higher types; message pages never read it.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.billing.HistoryPageController;
import jp.veltador.dallaren.fragment.HistoryFragment;
import jp.veltador.dallaren.fragment.HistoryTab;
import jp.veltador.dallaren.fragment.MessageTopFragment;
import jp.veltador.dallaren.fragment.MessageTopTab;
import jp.veltador.dallaren.view.CountTabAdapter;

public final class TabPagerAdapter extends FragmentPagerAdapter implements CountTabAdapter {
    public final int pageType;
    /**
     * Screen whose filter values feed history pages; unused for message pages.
     */
    public final Object source;

    public TabPagerAdapter(Object source, FragmentManager fragmentManager, int pageType) {
        super(fragmentManager);
        this.pageType = pageType;
        this.source = source;
    }

    @Override
    public String getPageName(final int position) {
        switch (pageType) {
            case 0:
                return MessageTopTab.getName(MessageTopTab.valueOf(position));
            case 1:
                return HistoryTab.getName(HistoryTab.valueOf(position));
            case 2:
                return MessageTopTab.getName(MessageTopTab.valueOf(position));
            case 3:
            default:
                return HistoryTab.getName(HistoryTab.valueOf(position));
        }
    }

    @Override
    public int getCount() {
        switch (pageType) {
            case 0:
                return MessageTopTab.getPageCount();
            case 1:
                return HistoryTab.getPageCount();
            case 2:
                return MessageTopTab.getPageCount();
            default:
                return HistoryTab.getPageCount();
        }
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for a position, so
     * arguments capture source's values at creation; later changes do not reach existing pages.
     */
    @Override
    public Fragment getItem(final int position) {
        Fragment fragment;
        Bundle fragmentArgs;

        switch (pageType) {
            case 0:
                return MessageTopTab.valueOf(position).createFragment();
            case 1:
                fragment = HistoryTab.valueOf(position).createFragment();
                fragmentArgs = new Bundle();

                HistoryFragment historyFragment = (HistoryFragment) source;
                // 0 means no teller filter, so the key is left out.
                if (historyFragment.filterTellerId != 0) {
                    fragmentArgs.putLong("filter_teller_id", historyFragment.filterTellerId);
                }
                // -1 means no recommend id.
                if (historyFragment.uralaRecommendId != -1) {
                    fragmentArgs.putLong("UralaRecommendId", historyFragment.uralaRecommendId);
                }
                // A null or empty origin page is left out.
                if (historyFragment.uralaRecommendFromPage != null && !historyFragment.uralaRecommendFromPage.isEmpty()) {
                    fragmentArgs.putString("UralaRecommendFromPage", historyFragment.uralaRecommendFromPage);
                }
                fragment.setArguments(fragmentArgs);
                return fragment;
            case 2:
                return MessageTopTab.valueOf(position).createFragment();
            default:
                fragment = HistoryTab.valueOf(position).createFragment();
                fragmentArgs = new Bundle();
                // Same arguments as type 1, read from a HistoryPageController whose origin field
                // is recommendFromPage.
                HistoryPageController fragmentAdapter = (HistoryPageController) source;

                if (fragmentAdapter.filterTellerId != 0) {
                    fragmentArgs.putLong("filter_teller_id", fragmentAdapter.filterTellerId);
                }

                if (fragmentAdapter.uralaRecommendId != -1) {
                    fragmentArgs.putLong("UralaRecommendId", fragmentAdapter.uralaRecommendId);
                }
                if (fragmentAdapter.recommendFromPage != null && !fragmentAdapter.recommendFromPage.isEmpty()) {
                    fragmentArgs.putString("UralaRecommendFromPage", fragmentAdapter.recommendFromPage);
                }

                fragment.setArguments(fragmentArgs);
                return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        switch (pageType) {
            case 0:
                return MessageTopTab.getTitle(MessageTopTab.valueOf(position));
            case 1:
                return HistoryTab.getTitle(HistoryTab.valueOf(position));
            case 2:
                return MessageTopTab.getTitle(MessageTopTab.valueOf(position));
            default:
                return HistoryTab.getTitle(HistoryTab.valueOf(position));
        }
    }

    /**
     * Always builds the type 2 message pager, resuming only the current page; the other
     * constructor keeps the library's default behavior.
     */
    public TabPagerAdapter(MessageTopFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageType = 2;
        this.source = fragment;
    }
}
