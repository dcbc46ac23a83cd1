/*
 * For kinds 0 and 1, owner is a SearchRecommendCategoriesFragment, targetView is the tapped box
 * and extra is the list of boxes in its group. The chosen index goes to selectCategory, and the
 * three selected filter lists are passed as CSV to the embedded EmbedSearchResultFragment. For
 * other kinds, owner is a MailEditActivity and extra is the LinearLayout holding the image views.
 * Each view's Integer tag holds its position in the activity's bitmaps list, and that position is
 * renumbered after every removal.
 */
package jp.veltador.dallaren.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import jp.veltador.dallaren.MailEditActivity;

// Kinds 0 and 1 handle single-choice filter check boxes; any other kind removes an attached image view.
public final class SelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final View targetView;
    public final Object extra;

    public SelectionClickListener(Object owner, View targetView, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.targetView = targetView;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        int i = this.kind;
        int i2 = 0;
        if (i == 0) {
            SearchRecommendCategoriesFragment fragment = (SearchRecommendCategoriesFragment) this.owner;
            CheckBox checkBox = (CheckBox) this.targetView;
            ArrayList<CheckBox> checkBoxes = (ArrayList<CheckBox>) this.extra;
            // The check box has already toggled itself before onClick runs, so isChecked gives the
            // new state. Every box in the group, including this one, is cleared, and then this one
            // is set back to that state, so a tap on the checked box leaves the whole group empty.
            boolean unchecked = !checkBox.isChecked();
            for (CheckBox other : checkBoxes) {
                other.setChecked(false);
            }
            boolean checked = !unchecked;
            checkBox.setChecked(checked);
            if (checked) {
                checkBox.getId();
            }
            // The result fragment is found by using its simple class name as the tag. If it is
            // missing or of another type, only the check boxes change.
            Fragment child = fragment.getChildFragmentManager().findFragmentByTag(EmbedSearchResultFragment.class.getSimpleName());
            if (checked) {
                if (child instanceof EmbedSearchResultFragment) {
                    // indexOf returns -1 when the tapped box is not in the list; then no search
                    // runs, but the display still switches to normal search.
                    if (checkBoxes.indexOf(checkBox) > -1) {
                        fragment.selectCategory(checkBoxes.indexOf(checkBox));
                        ((EmbedSearchResultFragment) child).searchChildren(SearchRecommendCategoriesFragment.toCsv(fragment.selectedRegions), SearchRecommendCategoriesFragment.toCsv(fragment.selectedStyles), SearchRecommendCategoriesFragment.toCsv(fragment.selectedMethods));
                    }
                    ((EmbedSearchResultFragment) child).setNormalSearchDisplay();
                }
            } else if (child instanceof EmbedSearchResultFragment) {
                // Clearing the choice resets the result's filters and goes back to the waiting
                // tellers display.
                EmbedSearchResultFragment result = (EmbedSearchResultFragment) child;
                result.resetChildFilters();
                result.setWaitingTellersDisplay();
            }
        } else if (i == 1) {
            // Kind 1 follows exactly the same steps as kind 0.
            SearchRecommendCategoriesFragment fragment = (SearchRecommendCategoriesFragment) this.owner;
            CheckBox checkBox = (CheckBox) this.targetView;
            ArrayList<CheckBox> checkBoxes = (ArrayList<CheckBox>) this.extra;
            boolean unchecked = !checkBox.isChecked();
            for (CheckBox other : checkBoxes) {
                other.setChecked(false);
            }
            boolean checked = !unchecked;
            checkBox.setChecked(checked);
            if (checked) {
                checkBox.getId();
            }
            Fragment child = fragment.getChildFragmentManager().findFragmentByTag(EmbedSearchResultFragment.class.getSimpleName());
            if (checked) {
                if (child instanceof EmbedSearchResultFragment) {
                    if (checkBoxes.indexOf(checkBox) > -1) {
                        fragment.selectCategory(checkBoxes.indexOf(checkBox));
                        ((EmbedSearchResultFragment) child).searchChildren(SearchRecommendCategoriesFragment.toCsv(fragment.selectedRegions), SearchRecommendCategoriesFragment.toCsv(fragment.selectedStyles), SearchRecommendCategoriesFragment.toCsv(fragment.selectedMethods));
                    }
                    ((EmbedSearchResultFragment) child).setNormalSearchDisplay();
                }
            } else if (child instanceof EmbedSearchResultFragment) {
                EmbedSearchResultFragment result = (EmbedSearchResultFragment) child;
                result.resetChildFilters();
                result.setWaitingTellersDisplay();
            }
        } else {
            MailEditActivity activity = (MailEditActivity) this.owner;
            ViewGroup linearLayout = (LinearLayout) this.extra;
            // The bounds check leaves bitmaps unchanged for an out-of-range tag, but the view is
            // still removed from the layout.
            int index = (Integer) this.targetView.getTag();
            ArrayList bitmaps = activity.bitmaps;
            if (index >= 0 && index < bitmaps.size()) {
                bitmaps.remove(index);
            }
            linearLayout.removeView(this.targetView);
            // Renumbering makes tags match positions again: removing index 1 from views 0, 1 and 2
            // retags the old view 2 as 1, which matches the bitmap that shifted down in the list.
            while (i2 < linearLayout.getChildCount()) {
                linearLayout.getChildAt(i2).setTag(Integer.valueOf(i2));
                i2++;
            }
        }
    }
}
