/*
 * Hides the soft keyboard as soon as the search view it is given loses focus, looking up the input
 * method service through the fragment's activity.
 */
package jp.veltador.dallaren.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

public final class KeyboardHideFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;
    public final SearchView searchView;

    public KeyboardHideFocusListener(SearchFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == false) {
            // SearchViewがフォーカスを失った場合
            // キーボードを閉じる
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with a forced show request.
            inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
