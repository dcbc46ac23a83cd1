/*
 * Shows the sample mail history list by putting a FavoriteListFragment flagged as a sample into
 * the container, then sets up the toolbar. As in the chat variant, the fragment is replaced on
 * every onCreate, recreation included.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.FavoriteListFragment;

public class FortuneTellingHistoriesListMailActivity extends SubHierarchyActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fortune_telling_histories_list_mail);

        FavoriteListFragment fragment = new FavoriteListFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_sample", true);
        fragment.setArguments(args);

        replaceFragment(fragment, R.id.frame_container);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        actionBarHelper.setMode(10);

    }
}
