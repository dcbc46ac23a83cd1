/*
 * Shows a teller's detail screen, or a chance-chat menu overview when no teller id is given, in
 * one frame with a close-style up button. onCreate picks the fragment from the launching Intent.
 * onActivityResult closes the screen and passes OK upward once request 2000 comes back OK.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.ChanceChatMenuOverviewFragment;
import jp.veltador.dallaren.fragment.TellerDetailFragment;

/**
 * 占い師情報詳細を表示するためのActivity
 * */
public class TellerProfileOverviewActivity extends SubHierarchyActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teller_profile_overview);

        // The layout may lack a toolbar, so toolbar setup runs only when one is found.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        final ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        // The id is read as an int extra defaulting to 0 and widened to long under "tellerId". The
        // fragment is also flagged with isTellerOverview true.
        if(getIntent().hasExtra("FortuneTellerId")) {
            TellerDetailFragment fragment = new TellerDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isTellerOverview", true);
            bundle.putLong("tellerId", getIntent().getIntExtra("FortuneTellerId", 0));
            fragment.setArguments(bundle);

            replaceFragment(fragment, R.id.frame);
        }
        else {
            ChanceChatMenuOverviewFragment fragment = new ChanceChatMenuOverviewFragment();
            replaceFragment(fragment, R.id.frame);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2000 forwards RESULT_OK to the caller and ends this
        // screen; any other result leaves it open.
        if(requestCode == 2000 &&
                resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }

}
