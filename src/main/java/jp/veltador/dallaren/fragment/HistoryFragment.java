package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.TabPagerAdapter;
import jp.veltador.dallaren.pager.FtBaseViewPager;
import jp.veltador.dallaren.view.PagerSlidingTabStrip;

/**
 * History tab of the main screen: a pager over the HistoryTab pages with its tab strip. The
 * activity's intent picks the first page ("init_history_page") and may narrow the pages to one
 * teller ("filter_teller_id", "UralaRecommendId", "UralaRecommendFromPage").
 */
public class HistoryFragment extends Fragment {
    public static final int TEL_TAB_INDEX = HistoryTab.tel.getPosition();
    public static final int MAIL_TAB_INDEX = HistoryTab.mail.getPosition();
    public static final int INITIAL_TAB_TEL = TEL_TAB_INDEX;
    public static final int defaultHistoryPage = HistoryTab.chat.getPosition();

    public long filterTellerId;
    public long uralaRecommendId = -1L;
    public String uralaRecommendFromPage = "";
    public TabPagerAdapter pagerAdapter;
    public FtBaseViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = getActivity().getIntent();
        // Read before the adapter builds its first page, which copies them into the arguments.
        filterTellerId = intent.getLongExtra("filter_teller_id", 0L);
        uralaRecommendId = intent.getLongExtra("UralaRecommendId", -1L);
        if (intent.hasExtra("UralaRecommendFromPage")) {
            uralaRecommendFromPage = intent.getStringExtra("UralaRecommendFromPage");
        }

        pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager(), 1);
        viewPager = (FtBaseViewPager) getView().findViewById(R.id.tpHistory);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) getView().findViewById(R.id.stHistory);
        tabStrip.setShouldExpand(true);
        tabStrip.compactTabs = true;
        tabStrip.setIndicatorColor(getResources().getColor(R.color.background_white));
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.indicator_height));
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));

        viewPager.setCurrentItem(intent.getIntExtra("init_history_page", defaultHistoryPage));
        // Consumed, so coming back to the tab later keeps the page the user chose.
        intent.removeExtra("init_history_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            com.bumptech.glide.e_2.z(pagerAdapter.getPageName(viewPager.getCurrentItem()));
        }
    }
}
