/*
 * Shows point history in a pager with tabs, opening on the tab named by an intent extra (default
 * 0). It creates an in-app purchase manager with this activity as its Pausable callback. While a
 * purchase is in progress, the back key and toolbar item selections are ignored. When resume() is
 * called back, the action bar refreshes and the first tab's purchase history reloads. Billing
 * stops in onDestroy.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.billing.InAppPurchaseManager;
import app.billing.Pausable;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.PurchaseHistoryFragment;
import jp.veltador.dallaren.view.PagerSlidingTabStrip;
import app.net.stream.AbstractStream;

public class PointTypeHistoryActivity extends SubHierarchyActivity
        implements Pausable {

    public HistoryPagerAdapter historyAdapter;
    public ViewPager historyPager;
    public PagerSlidingTabStrip tabStrip;
    public InAppPurchaseManager tabController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_type_history);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setupToolbar(toolbar);
        actionBarHelper.setMode(7);
        // The title goes into the action bar's custom view, not through setTitle. getCustomView()
        // must be non-null here, or this line throws.
        TextView textView = getSupportActionBar().getCustomView().findViewById(R.id.tvTitleTextView);
        textView.setText("ポイント履歴");

        actionBarHelper.refresh();
        historyAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), 0);
        historyPager = (ViewPager) findViewById(R.id.historyPager);
        historyPager.setAdapter(historyAdapter);
        // Pages within two of the current one stay attached instead of being destroyed during
        // swipes.
        historyPager.setOffscreenPageLimit(2);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.stPoint);
        tabStrip.setShouldExpand(true);
        tabStrip.compactTabs = true;
        tabStrip.setIndicatorColor(this.getResources().getColor(R.color.background_white));
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.indicator_height));
        tabStrip.setViewPager(historyPager);

        historyPager.addOnPageChangeListener(new PointTypeHistoryPageChangeListener(this));

        Intent intent = getIntent();
        int tabIndex = intent.getIntExtra("extra_init_point_type_history_page", 0);
        // The page is selected after the tab strip is attached to the pager, so the strip's
        // indicator follows the initial page.
        historyPager.setCurrentItem(tabIndex);

        tabController = new InAppPurchaseManager(this);
        tabController.running = true;
        tabController.consumeCallback = this;
        // Purchases are restored only when the screen opens on the first tab. Starting on another
        // tab skips this.
        if (historyPager.getCurrentItem() == 0) {
            tabController.restorePurchases();
        }
    }

    @Override
    public final void onBackPressed() {
        if (tabController.isPurchasing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();

        final int index = historyPager.getCurrentItem();
        com.bumptech.glide.e_2.z(historyAdapter.getTabTitle(index));
    }

    @Override
    public final void onDestroy() {
        // The null check covers a destroy that happens before onCreate reaches the line that
        // creates the manager.
        if (tabController != null) {
            tabController.stopBilling();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the item, including the home arrow, so no navigation happens
        // mid-purchase.
        if (tabController.isPurchasing()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void resume() {
        actionBarHelper.refresh();

        AbstractStream.unlockProduct();
        final int index = 0;
        // This assumes page 0 is a PurchaseHistoryFragment, and the cast throws otherwise. The
        // isAdded check skips the reload when that fragment is not attached.
        if (((PurchaseHistoryFragment) historyAdapter.getFragmentAt(historyPager, index)).isAdded()) {
            ((PurchaseHistoryFragment) historyAdapter.getFragmentAt(historyPager, index)).loadHistory(true);
        }
    }

    /**
     * The pause callback does nothing; only resume() reacts to the manager.
     */
    @Override
    public final void pause() {
    }
}
