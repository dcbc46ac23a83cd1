/*
 * Sub-screen that hosts a BlockListFragment in its frame container. The toolbar is set up only if
 * the layout has one.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.BlockListFragment;

public class BlockListActivity extends SubHierarchyActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        actionBarHelper.setMode(2);
        replaceFragment(new BlockListFragment(), R.id.frame);
    }
}
