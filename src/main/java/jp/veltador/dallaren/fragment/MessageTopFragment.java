/*
 * Shows message pages in a swipeable pager under a tab strip. onCreateView inflates the layout.
 * onActivityCreated runs after it, builds the adapter on the child fragment manager, binds strip
 * and pager, and opens the page named by the launching intent. The chosen page is also kept in the
 * static selectedPosition, and each resume passes the current page's name to e_2.z.
 */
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

public class MessageTopFragment extends Fragment {

    public FtBaseViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    public TabPagerAdapter pagerAdapter;

    /**
     * Static, so the value is shared by all instances and outlives any one of them.
     */
    public static int selectedPosition;

    public MessageTopFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());

        viewPager = (FtBaseViewPager) getView().findViewById(R.id.tpMessage);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) getView().findViewById(R.id.stMessage);

        tabStrip.setShouldExpand(true);
        tabStrip.compactTabs = true;
        tabStrip.setIndicatorColor(getResources().getColor(R.color.background_white));
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.indicator_height));
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new GlidePageChangeListener(this));

        Intent intent = getActivity().getIntent();
        // Without the extra, the pager opens at DirectMessage's position.
        int initPosition = intent.getIntExtra("extra_message_pager_position", MessageTopTab.DirectMessage.getPosition());
        selectedPosition = initPosition;
        viewPager.setCurrentItem(initPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_message_top, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        int position = viewPager.getCurrentItem();
        com.bumptech.glide.e_2.z(pagerAdapter.getPageName(position));
    }

}
