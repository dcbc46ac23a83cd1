/*
 * Reacts to paging on the top pager. When a scroll settles, it passes the current page's names to
 * e_2.z and AbstractStream.trackEvent. While the pager scrolls, it keeps the tab indicator white
 * and may show a one-time tutorial overlay on the favourites page. When a page is selected, it
 * records the position on the hosting TopPagerActivity.
 */
package jp.veltador.dallaren.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.e_2;

import jp.veltador.dallaren.TopPagerActivity;
import sharing.ClickHandler;
import app.net.stream.AbstractStream;

public final class TutorialPageChangeListener implements
        ViewPager.OnPageChangeListener {

    // Objects.
    public final TopPagerFragment fragment;
    public final RelativeLayout layout;

    // Constructor.
    public TutorialPageChangeListener(TopPagerFragment fragment, RelativeLayout layout) {
        super();
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {

        if (ViewPager.SCROLL_STATE_SETTLING == arg0) {

            // The page is read from the pager when settling begins, and HomeType.valueOf maps that
            // index to its tracking names.
            final int page = fragment.topPager.getCurrentItem();

            e_2.z(HomeType.valueOf(page).getTapjoyPageName());

            AbstractStream.trackEvent(HomeType.valueOf(page).getReproPageName());
        }
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

        // onPageScrolled fires on every scroll frame, so this and the preference read below run
        // many times per swipe.
        fragment.tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        if(arg0 == HomeType.MyFavoriteTellers.getPosition()) {
            final SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity().getApplicationContext());
            // The default is true, so the overlay appears only if a stored value of false exists
            // for the key.
            if(!preference.getBoolean("hasShownTutorialTopPager", true)) {
                layout.setVisibility(View.VISIBLE);
                layout.setOnClickListener(new ClickHandler(this, 7));
                SharedPreferences.Editor prefsEditor = preference.edit();
                prefsEditor.putBoolean("hasShownTutorialTopPager", true);
                // commit writes synchronously, so later scroll frames read true and the overlay is
                // not shown again.
                prefsEditor.commit();

                e_2.z("TutorialBookMark");
            }
        }
    }

    @Override
    public final void onPageSelected(int arg0) {
        // currentPosition is the value FortuneTellersFragment.reload compares with its own tab
        // position.
        if (fragment.getActivity() instanceof TopPagerActivity) {
            ((TopPagerActivity) fragment.getActivity()).currentPosition = arg0;
        }
    }
}
