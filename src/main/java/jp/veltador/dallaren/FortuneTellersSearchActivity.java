/*
 * Hosts the fortune teller search screen. onCreate puts a SearchTopFragment, marked as opened from
 * the top, into the frame, using its class name as the tag. When search results arrive through the
 * SearchResultListener callback, they are passed down to the category search page inside that
 * fragment. The home button first unwinds this activity's fragment back stack and only then falls
 * back to default handling.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.CategorySearchFragment;
import jp.veltador.dallaren.fragment.SearchTopFragment;

public class FortuneTellersSearchActivity extends SubHierarchyActivity implements SearchResultListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fortune_tellers_search);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        actionBarHelper.setMode(10);

        if (savedInstanceState == null) {
            SearchTopFragment searchTopFragment = new SearchTopFragment();
            Bundle arguments = new Bundle();
            arguments.putString("extra_search_from", "top");
            searchTopFragment.setArguments(arguments);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // onItemsLoaded uses this same tag to find the fragment again.
            ft.replace(R.id.frame, searchTopFragment, SearchTopFragment.class.getSimpleName());
            ft.commit();
        }
    }

    @Override
    public final void onItemsLoaded(ArrayList fortuneTellers) {
        // Both instanceof checks are also false for null, so the results are dropped without error
        // when either fragment is absent.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SearchTopFragment.class.getSimpleName());
        if (fragment instanceof SearchTopFragment) {
            // The tag has the form FragmentPagerAdapter gives its pages and ends in page position
            // 0, so this looks up the first page of the top fragment's pager.
            Fragment childFragment = fragment.getChildFragmentManager().findFragmentByTag("android:switcher:2131363676:0");
            if (childFragment instanceof CategorySearchFragment) {
                ((CategorySearchFragment)childFragment).filterSelections(fortuneTellers);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            // If there are back stack entries, the top one is popped and the event is consumed;
            // with none, the superclass handles the home press.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
