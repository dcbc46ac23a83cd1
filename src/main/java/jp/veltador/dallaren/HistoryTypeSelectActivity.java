/*
 * Hosts the history pages through a controller built after the views exist, and asks it to refresh
 * on each resume. It stores the controller's two dialog flags in the saved state, and the
 * controller receives that state when the screen is recreated.
 */
package jp.veltador.dallaren;

import android.app.ProgressDialog;
import android.os.Bundle;

import app.billing.HistoryPageController;
import jp.veltador.dallaren.extendables.SideBarActivity;

/**
 * Consultation history as a side-menu screen: the HistoryTab pages built by HistoryPageController.
 * A request started from here (chat recommendations) shows progressDialog until it answers.
 */
public class HistoryTypeSelectActivity extends SideBarActivity {
    public HistoryPageController pageController;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_type_select);
        initViews();
        // Created after initViews and given the saved bundle, which holds the flags written by
        // onSaveInstanceState on the previous run.
        pageController = new HistoryPageController(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so coming back from
        // another screen reloads the history.
        pageController.refreshHistory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("already_displayed_review_dialog", pageController.reviewShown);
        outState.putBoolean("already_displayed_point_back_dialog", pageController.pointBackShown);
    }

    /**
     * Works even when no dialog is showing, and the field is cleared in every case so the next
     * request starts from null.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
