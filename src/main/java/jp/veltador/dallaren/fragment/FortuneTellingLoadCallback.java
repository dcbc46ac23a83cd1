/*
 * Receives the category load result for a CategorySearchFragment and the select/unselect events of
 * its method chips, and writes both straight into that fragment's public fields. onResult copies
 * the method, style and region lists out of the result map and lays out chips for each non-empty
 * list. It then clears the loading flag and rebinds the filter listeners and the category button.
 * onPointSelected keeps the fragment's parallel selectedMethods and selectedKeywords lists in
 * step, then refreshes the button and the checked method chips.
 */
package jp.veltador.dallaren.fragment;

import app.api.CompletionCallback;
import app.chat.ui.PointSelectionListener;
import java.util.ArrayList;
import java.util.HashMap;

import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;

@SuppressWarnings("unchecked")
public final class FortuneTellingLoadCallback implements PointSelectionListener, CompletionCallback {

    public final CategorySearchFragment fragment;

    public FortuneTellingLoadCallback(CategorySearchFragment categorySearch) {
        fragment = categorySearch;
    }

    @Override
    public void onResult(Object result) {
        HashMap map = (HashMap) result;
        CategorySearchFragment fragment = this.fragment;

        // Does nothing once the fragment is no longer added, so its views and adapters are not
        // touched after removal.
        if (fragment.isAdded()) {
            ArrayList methodList = (ArrayList) map.get("fortune_telling_methods");
            // A missing key leaves the fragment's previous list in place; an empty list replaces
            // it but lays out no chips. The style and region blocks below follow the same rule.
            if (methodList != null) {
                fragment.methodList = methodList;
                if (methodList.size() > 0) {
                    fragment.layoutCategoryChips(fragment.methodAdapter, fragment.methodHeaderAdapter, fragment.methodList, "fortune_telling_methods");
                }
            }

            ArrayList stylelList = (ArrayList) map.get("fortune_telling_styles");
            if (stylelList != null) {
                fragment.styleList = stylelList;
                if (stylelList.size() > 0) {
                    fragment.layoutCategoryChips(fragment.styleAdapter, fragment.styleHeaderAdapter, fragment.styleList, "fortune_telling_styles");
                }
            }

            ArrayList regionList = (ArrayList) map.get("fortune_telling_regions");
            if (regionList != null) {
                fragment.regionList = regionList;
                if (regionList.size() > 0) {
                    fragment.layoutCategoryChips(fragment.regionAdapter, fragment.regionHeaderAdapter, fragment.regionList, "fortune_telling_regions");
                }
            }

            // The flag is cleared only after all three lists are in place, and only when the
            // fragment is still added.
            fragment.loadingFlag = false;
            fragment.bindFilterListeners();
            fragment.updateCategoryButton();
        }
    }

    @Override
    public void onStart() {
        this.fragment.loadingFlag = false;
    }

    /**
     * Called when the point is selected/unselected.
     *
     * @param point selected/unselected {@link FortuneTellingPoint} object.
     * @param state selected: {@code true}, unselected: {@code false}.
     */
    @Override
    public void onPointSelected(FortuneTellingPoint point, boolean state) {
        CategorySearchFragment fragment = this.fragment;
        if (state) {
            fragment.selectedMethods.add(Long.valueOf(point.getId()));
            fragment.selectedKeywords.add(point.getName());
        } else {
            ArrayList selectedMethods = fragment.selectedMethods;
            // indexOf returns an int, so ArrayList.remove(int) runs and deletes by position. The
            // id and name must already be in the lists, as added when the point was selected.
            selectedMethods.remove(selectedMethods.indexOf(Long.valueOf(point.getId())));
            ArrayList selectedKeywords = fragment.selectedKeywords;
            selectedKeywords.remove(selectedKeywords.indexOf(point.getName()));
        }

        jp.veltador.dallaren.SearchScope saveHandler = CategorySearchFragment.searchScope;
        fragment.updateCategoryButton();
        CategorySearchFragment.bindCheckedPoints(fragment, fragment.methodAdapter, "fortune_telling_methods");
    }
}
