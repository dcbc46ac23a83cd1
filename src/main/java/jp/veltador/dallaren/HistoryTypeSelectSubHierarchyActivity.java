package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.billing.HistoryPageController;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

/**
 * Consultation history opened from another screen (for example one teller's profile, with
 * "filter_teller_id"): the HistoryTab pages under a back button. HistoryPageController builds the
 * pager and shows a pending review or point-back notice once.
 */
public class HistoryTypeSelectSubHierarchyActivity extends SubHierarchyActivity {
    public HistoryPageController pageController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_type_select);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        setTitle("鑑定履歴");
        pageController = new HistoryPageController(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageController.refreshHistory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("already_displayed_review_dialog", pageController.reviewShown);
        outState.putBoolean("already_displayed_point_back_dialog", pageController.pointBackShown);
    }
}
