/*
 * Base for the app's fragments: it toggles a user's favorite through an API task with a
 * FavoriteCallback, shows or hides a view on the UI thread only while the fragment is attached to
 * a live activity, and inflates a loading footer, while onRetry is an empty hook for subclasses.
 */
package jp.veltador.dallaren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiTask;
import app.favorite.FavoriteCallback;
import app.request.PurchaseRequest;
import jp.veltador.dallaren.R;

public class BaseFragment extends Fragment {

    public static final int DEFAULT_TYPE = 0;

    /** 履歴・お気に入り - お気に入りの状態を変更 */
    public final void toggleFavorite(final long userId, final View view) {
        FragmentActivity act = getActivity();

        // The callback is built from this fragment, its activity, the view and the user id, and
        // ApiTask runs the request and reports to it.
        FavoriteCallback callback = new FavoriteCallback(this, act, view, userId);
        new ApiTask(new PurchaseRequest(27), callback, act, false).execute();
    }

    public final void postShowView(final View view) {
        // Returns silently when the fragment is detached or its activity is gone or destroyed, so
        // late calls from background work never touch a dead activity.
        if (!isAdded() || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        getActivity().runOnUiThread(new ProgressBarRunnable(view, 1));
    }

    public final void postHideView(final View view) {
        if (!isAdded() || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // Same as postShowView except for the flag given to ProgressBarRunnable: 0 here, 1 there.
        getActivity().runOnUiThread(new ProgressBarRunnable(view, 0));
    }

    public void onRetry() {
        // For override
    }

    /**
     * Needs an attached fragment, because unlike the post methods it does not check getActivity().
     */
    public final View createLoadingFooter() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root with attachToRoot false returns the footer unattached and without parent
        // layout params.
        return inflater.inflate(R.layout.header_footer_loading, null, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Declared final, so subclasses cannot hook onStop.
     */
    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public void setMenuVisibility(boolean v) {
        super.setMenuVisibility(v);
    }
}
