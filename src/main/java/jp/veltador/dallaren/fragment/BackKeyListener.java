/*
 * Lets the back key pop the host activity's fragment back stack while a view of
 * EmbedSearchResultFragment has focus, and tells a TopPagerActivity host when the stack is about
 * to be unwound.
 */
package jp.veltador.dallaren.fragment;

import android.view.KeyEvent;
import android.view.View;

import jp.veltador.dallaren.TopPagerActivity;

public final class BackKeyListener implements View.OnKeyListener {
    public final EmbedSearchResultFragment fragment;

    public BackKeyListener(EmbedSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 戻るキーを押された
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 戻るキーの介入
            if (this.fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                this.fragment.getActivity().getSupportFragmentManager().popBackStack();
        		if (this.fragment.getActivity() instanceof TopPagerActivity) {
        			// popBackStack is asynchronous, so this count still includes the entry being
        			// popped; a value of 1 means the stack is about to become empty.
        			if (this.fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() == 1) {
        				((TopPagerActivity) this.fragment.getActivity()).onBackStackPopped();
        			}
        		}
                // Consumed so the activity does not also handle this back press.
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
