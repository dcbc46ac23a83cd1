package jp.veltador.dallaren.fragment;

import android.view.View;

/**
 * Shows (mode 1) or hides (mode 0) a loading view such as a list's footer spinner; posted to the
 * UI thread by BaseFragment.postShowView and postHideView.
 */
public final class ProgressBarRunnable implements Runnable {
    public final int mode;
    public final View view;

    public ProgressBarRunnable(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        if (view != null) {
            view.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
