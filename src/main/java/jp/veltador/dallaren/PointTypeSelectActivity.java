/*
 * Buys points as PointTypePurchaseActivity does, but shows the purchase list as one tab of a
 * pager. The inherited onCreate calls getLayoutId and setupContent, so these overrides pick the
 * layout and build the pager. getPurchaseFragment finds the purchase page inside that pager, so
 * the inherited refreshes reach it.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import jp.veltador.dallaren.fragment.PointPurchaseFragment;
import jp.veltador.dallaren.pager.FtBaseViewPager;
import jp.veltador.dallaren.view.PagerSlidingTabStrip;

/**
 * Point screen with tabs (BonusTab): buying points and the bonus points received. It buys as
 * PointTypePurchaseActivity does and opens on the purchase tab.
 */
public class PointTypeSelectActivity extends PointTypePurchaseActivity {

    public HistoryPagerAdapter pagerAdapter;
    public FtBaseViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_point_type_select;
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), 1);
        viewPager = (FtBaseViewPager) findViewById(R.id.pointPager);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.stPoint);
        tabStrip.setShouldExpand(true);
        tabStrip.compactTabs = true;
        tabStrip.setIndicatorColor(getResources().getColor(R.color.background_white));
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.indicator_height));
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new BonusHistoryPageListener(this));
    }

    @Override
    public PointPurchaseFragment getPurchaseFragment() {
        Fragment fragment = pagerAdapter.getFragmentAt(viewPager, BonusTab.Purchase.getPosition());
        // A page that the adapter holds but that is not attached gives null, so onShowProducts
        // skips refreshData for it.
        return fragment instanceof PointPurchaseFragment && fragment.isAdded() ? (PointPurchaseFragment) fragment : null;
    }

    @Override
    public int getResumeDialogKind() {
        // Kind 3 replaces the parent's kind 2 when the resume dialog is built.
        return 3;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.bumptech.glide.e_2.z(pagerAdapter.getTabTitle(viewPager.getCurrentItem()));
    }
}
