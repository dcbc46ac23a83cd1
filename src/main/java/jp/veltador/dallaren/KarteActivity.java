/*
 * Hosts the karte pages through a KarteController, which owns the pager, the adapter and the page
 * state; this activity forwards results and saved-state calls to it. A page counts as unsaved
 * while its saveBtn view is enabled. Back and toolbar home both check every page for that and show
 * a confirm dialog instead of leaving. With nothing unsaved, back finishes the screen, or moves
 * the task to the background when isTaskRootLaunch is set, while home always finishes.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;

import app.billing.KarteController;
import app.billing.KartePagerAdapter;
import jp.veltador.dallaren.extendables.SideBarActivity;
import jp.veltador.dallaren.fragment.SelectionListener;
import jp.veltador.dallaren.pager.FtBaseViewPager;

public class KarteActivity extends SideBarActivity implements SelectionListener {
    public KarteController karteController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers see RESULT_CANCELED unless another result is set before the screen closes.
        this.setResult(RESULT_CANCELED);
        this.setContentView(R.layout.activity_karte);
        this.initViews();

        karteController = new KarteController(this, savedInstanceState, null, -1, this.getIntent().getIntExtra("EXTRA_VISIBLE_PAGE", 0));
        karteController.swipeEnabled = this.getIntent().getBooleanExtra("should_close_screen_on_saved", true);
        boolean openFromChat = this.getIntent().getBooleanExtra("EXTRA_OPEN_FROM_CHAT", false);
        // openFromChat is a static field on KarteController, so the value is shared by every
        // controller, not just this screen's.
        KarteController.openFromChat = openFromChat;

        if (openFromChat && this.toolbar != null)
            this.toolbar.setNavigationIcon(R.drawable.ic_close_selector);

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        karteController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        karteController.onSaveState(outState);
    }

    /**
     * Saves every other page by clicking its save button when that button is enabled; the visible
     * page is skipped, and pages without a fragment or view are left alone.
     */
    public final void saveOtherFragments() {
        KarteController controller = karteController;
        KartePagerAdapter pagerAdapter = controller.pagerAdapter;
        FtBaseViewPager vp = controller.getPager();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (i == vp.getCurrentItem()) {
                continue;
            }

            Fragment fragment = pagerAdapter.getFragment(vp, i);
            if (fragment != null) {
                if (fragment.getView() != null) {
                    LinearLayout linearLayout = fragment.getView().findViewById(R.id.saveBtn);
                    if (linearLayout != null && linearLayout.isEnabled()) {
                        linearLayout.performClick();
                    }
                }
            }
        }
    }

    public final boolean hasUnsavedFragment() {
        KarteController controller = karteController;
        KartePagerAdapter pagerAdapter = controller.pagerAdapter;
        FtBaseViewPager vp = controller.getPager();
        pagerAdapter.getFragment(vp, vp.getCurrentItem());

        // Checks every page, the visible one included; any page with a view must contain saveBtn,
        // because the lookup result is dereferenced without a null check.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getFragment(vp, i);
            if (fragment != null) {
                if (fragment.getView() == null) {
                    continue;
                }
                if (fragment.getView().findViewById(R.id.saveBtn).isEnabled()) {
                    return true;
                }
            }
        }

        return false;
    }

    public final void showUnsavedDialog() {

        // Code 0 answers "はい" and code 1 answers "いいえ"; what each does is up to
        // KarteDialogClickListener.
        KarteDialogClickListener saveLeaveLister = new KarteDialogClickListener(this, 0);
        KarteDialogClickListener cancelLister = new KarteDialogClickListener(this, 1);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("カルテ情報が保存されていません。\nこの画面を離れてよろしいですか？");
        alert.setPositiveButton("はい", saveLeaveLister);
        alert.setNegativeButton("いいえ", cancelLister);

        AlertDialog dialog = alert.create();
        // Touching outside doesn't dismiss the dialog, so the user must pick an answer.
        dialog.setCanceledOnTouchOutside(false);

        // Skipped while finishing, so no dialog is attached to a window that is going away.
        if (!(this.isFinishing())) {
            dialog.show();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.isTaskRootLaunch) {
                if (this.hasUnsavedFragment()) {
                    showUnsavedDialog();
                    return true;
                } else {
                    // As task root the activity stays alive in the background instead of
                    // finishing, which would end the task.
                    this.moveTaskToBack(true);
                    return true;
                }
            } else {
                if (this.hasUnsavedFragment()) {
                    showUnsavedDialog();
                    return true;
                } else { // カルテに変更が無ければ閉じる
                    this.finish();
                    return true;
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Unlike back, home finishes even for a task-root launch.
            if (this.hasUnsavedFragment()) {
                showUnsavedDialog();
            } else { // カルテに変更が無ければ閉じる
                this.finish();
                return true;
            }

            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public final String getScreenName() {
        return "UserProfile";
    }

    @Override
    public final void onSelected(String key) {
        karteController.clearPartner(key);
    }
}
