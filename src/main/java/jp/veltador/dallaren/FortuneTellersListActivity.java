/*
 * Opens a fortune teller list for one chat section. The section name extra becomes the toolbar
 * title, and the section type extra picks a sort order. That sort order is stored on the shared
 * app module before the list fragment is created.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.ChatSortType;
import jp.veltador.dallaren.fragment.FortuneTellerListFragment;

public class FortuneTellersListActivity extends SubHierarchyActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(getIntent().getStringExtra("extra_fortune_tellers_list_chat_section_name"));
        // The type extra must be present, because a switch on a null String throws
        // NullPointerException. An unknown value matches no case and leaves the previously stored
        // sort type unchanged.
        switch (getIntent().getStringExtra("extra_fortune_tellers_list_chat_section_type")) {
            case "ranking_new_face":
                IxrerexApp.instance.appModule.setFortuneTellersSortType(ChatSortType.NewFace);
                break;
            case "ranking_popular":
                IxrerexApp.instance.appModule.setFortuneTellersSortType(ChatSortType.Popular);
                break;
            case "ranking_review_score":
                IxrerexApp.instance.appModule.setFortuneTellersSortType(ChatSortType.ReviewScore);
                break;
            case "waiting":
                IxrerexApp.instance.appModule.setFortuneTellersSortType(ChatSortType.Waiting);
                break;
        }

        setContentView(R.layout.activity_fortune_tellers_list);

        // Runs only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it here again would put a second copy in the container.
        if (savedInstanceState == null) {
            Fragment fragment = new FortuneTellerListFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragmentContainer, fragment, "fragment");
            ft.commit();
        }
    }
}
