/*
 * Hosts the diagnosis top fragment in a single frame. The toolbar up button steps back through the
 * fragment back stack before it leaves the activity.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.DiagnosisTopFragment;

public class TopFortuneTellerDiagnosisActivity extends SubHierarchyActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_top_diagnosis);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        actionBarHelper.setMode(10);

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the one already shown.
        if(savedInstanceState == null) {
            DiagnosisTopFragment fragment = new DiagnosisTopFragment();
            replaceFragment(fragment, R.id.frame);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Up pops one fragment while any are stacked, so with two entries it takes two
                // taps before the default up handling runs.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                    return true;
                }
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
