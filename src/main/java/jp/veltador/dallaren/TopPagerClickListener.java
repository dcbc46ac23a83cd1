/*
 * Dismisses the top screen's overlay when tapped and cancels everything queued on the shared
 * handler. Mode 0 stops there; any other mode also forwards the tap to the sample item of the
 * history pager's first page, when a HistoryFragment is in the frame and that page has a view.
 */
package jp.veltador.dallaren;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.veltador.dallaren.fragment.FortuneTellingHistoriesFragment;
import jp.veltador.dallaren.fragment.HistoryFragment;
import jp.veltador.dallaren.pager.FtBaseViewPager;

public final class TopPagerClickListener implements View.OnClickListener {
    public final int mode;
    public final TopPagerActivity activity;
    public final Handler handler;

    public TopPagerClickListener(TopPagerActivity activity, Handler handler, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            this.activity.overlayView.setVisibility(8);
            // A null token removes every callback and message on this handler, not one runnable,
            // so anything else queued on it is dropped too.
            this.handler.removeCallbacksAndMessages(null);
        } else {
            this.activity.overlayView.setVisibility(8);
            this.handler.removeCallbacksAndMessages(null);
            Fragment curFrag = this.activity.getSupportFragmentManager().findFragmentById(R.id.frame);
            if ((curFrag instanceof HistoryFragment)) {
                HistoryFragment historyFragment = (HistoryFragment) curFrag;
                FragmentPagerAdapter pagerAdapter = historyFragment.pagerAdapter;
                FtBaseViewPager viewPager = historyFragment.viewPager;
                if (pagerAdapter != null && viewPager != null) {
                    // FragmentPagerAdapter.instantiateItem returns the fragment already attached
                    // for position 0 or creates one; only a FortuneTellingHistoriesFragment whose
                    // view exists gets the forwarded tap, and performClick runs the item's click
                    // listener as if tapped.
                    Fragment activeFrag = (Fragment) pagerAdapter.instantiateItem(viewPager, 0);
                    if (activeFrag.getView() != null && (activeFrag instanceof FortuneTellingHistoriesFragment)) {
                        activeFrag.getView().findViewById(R.id.cv_item_sample).performClick();
                    }
                }
            }
        }
    }
}
