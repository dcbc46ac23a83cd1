/*
 * Makes a check box act as a button that opens search. Checking it clears the box again and adds a
 * SearchTopFragment, with its search origin argument set to "top", over the frame container with a
 * back stack entry.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.SearchTopFragment;

public final class SearchOpenListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox;
    public final SearchRecommendCategoriesFragment owner;

    public SearchOpenListener(SearchRecommendCategoriesFragment searchRecommendCategoriesFragment, CheckBox checkBox) {
        this.owner = searchRecommendCategoriesFragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking right away leaves the box ready for the next tap. The unchecked callback
            // this causes does nothing, because isChecked is false.
            this.checkBox.setChecked(false);
            Fragment fragment = new SearchTopFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_search_from", "top");
            fragment.setArguments(bundle);
            this.owner.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, fragment).addToBackStack(null).commit();
        }
    }
}
