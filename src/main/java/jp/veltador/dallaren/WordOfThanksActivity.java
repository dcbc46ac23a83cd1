/*
 * Shows the thanks-messages screen by placing a WordOfThanksFragment, given the teller id from the
 * starting intent, into the fragment container.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.WordOfThanksFragment;

public class WordOfThanksActivity extends SubHierarchyActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_of_thanks);
        getSupportActionBar().setTitle(R.string.words_of_thanks);
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would produce a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        new WordOfThanksFragment();
        Fragment wordOfThanksFragment = new WordOfThanksFragment();
        Bundle bundle = new Bundle();
        // The intent's FortuneTellerId extra is passed on under the key teller_id. If the extra is
        // missing, 0 is passed.
        bundle.putLong("teller_id", getIntent().getLongExtra("FortuneTellerId", 0L));
        wordOfThanksFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentContainer, wordOfThanksFragment, "fragment");
        transaction.commit();
    }
}
