/*
 * First-time entry screen for partner information, built around an AdHost created in onCreate
 * whose pager adapter holds the form pages and the partner data. The back key and the toolbar home
 * button both ask isSaveButtonEnabled whether the first page still has an enabled save button; if
 * so they open an unsaved-changes dialog instead of leaving. On state save, the adapter's partner
 * info is written to the bundle as JSON. Every other method reads the host field, so onCreate must
 * have run first.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.UnreadCounts;
import jp.veltador.dallaren.extendables.SideBarActivity;
import jp.veltador.dallaren.fragment.SelectionListener;
import jp.veltador.dallaren.pager.FtBaseViewPager;
import app.receiver.AdHost;

/**
 * 初回相手情報入力画面
 */
public class FirstPartnerInformationActivity extends SideBarActivity implements SelectionListener {

    public AdHost host;

    private static final String KEY_NAME = "user_partner_info_default_key";

    public int tellerId;

    @Override
    public final void onSelected(String key) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_partner_info);

        initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        // The starting page comes from EXTRA_VISIBLE_PAGE and is 0 when the extra is absent.
        host = new AdHost(FirstPartnerInformationActivity.this, savedInstanceState, getIntent().getIntExtra("EXTRA_VISIBLE_PAGE", 0));
        host.shouldFinish = true;

        // Static, so the value is shared by every instance and is overwritten on each onCreate; it
        // is false when the extra is missing.
        AdHost.openFromChat = getIntent().getBooleanExtra("EXTRA_OPEN_FROM_CHAT", false);
        if (AdHost.openFromChat && toolbar!=null) {
            toolbar.setNavigationIcon(R.drawable.ic_close_selector);
        }

        String telrIdStr = getIntent().getStringExtra("EXTRA_CHATTING_TELLER_ID");
        // The id arrives as a string; parseInt throws NumberFormatException on non-numeric text,
        // and tellerId stays 0 when the extra is absent.
        if (getIntent().hasExtra("EXTRA_CHATTING_TELLER_ID") && telrIdStr != null) {
            tellerId = Integer.parseInt(telrIdStr);
        }
    }

    /**
     * 1ページ目の保存ボタンが有効化されているか否かで
     * 遷移パターンを変える
     */
    public final boolean isSaveButtonEnabled() {
        AdHost host = this.host;
        FragmentStatePagerAdapter adapter = host.pagerAdapter;
        // The pager is looked up through the host's activity, not through this activity directly.
        ViewPager pager = (FtBaseViewPager) ((Activity) host.activity).findViewById(R.id.tpKarte);
        Fragment fragment
                = (Fragment) adapter.instantiateItem(pager, pager.getCurrentItem());
        // instantiateItem returns the existing fragment for position 0 or creates one, so only the
        // first page's save button decides the result, whatever page is showing.
        Fragment fragmentZero
                = (Fragment) adapter.instantiateItem(pager, 0);

        if (fragmentZero != null) {
            // A page-0 fragment without a view yet counts as having nothing unsaved.
            if (fragmentZero.getView() == null) {
                return false;
            }
            else if(fragmentZero.getView().findViewById(R.id.saveBtn).isEnabled()) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * 保存ボタンが有効な（未保存の）場合に出現させるダイアログ
     */
    public final void showUnsavedDialog() {
        // The yes button gets listener code 0 and the no button gets code 1.
        final FirstPartnerDialogClickListener okListener = new FirstPartnerDialogClickListener(this, 0);
        final FirstPartnerDialogClickListener ngListener = new FirstPartnerDialogClickListener(this, 1);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String dialogMsg = "カルテ情報が保存されていません。\nこの画面を離れてよろしいですか？";
        builder.setMessage(dialogMsg);
        builder.setPositiveButton("はい", okListener);
        builder.setNegativeButton("いいえ", ngListener);
        final AlertDialog dialog = builder.create();
        // Touching outside does not dismiss the dialog, so the user must choose.
        dialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing activity is skipped.
        if(!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ( !isTaskRootLaunch ) {
                if (!isSaveButtonEnabled()) {
                    finish();
                    return true;
                }
                else {
                    showUnsavedDialog();
                    return true;
                }
            }
            else {
                // With isTaskRootLaunch set and the save button enabled, the dialog is shown too.
                if (!isSaveButtonEnabled()) {
                    // For a task-root launch, the whole task goes to the background instead of
                    // this activity finishing, so the task stays alive.
                    moveTaskToBack(true);
                    return true;
                }
                showUnsavedDialog();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Unlike the back key, the home button always finishes when nothing is unsaved, even for a
        // task-root launch.
        if (id == android.R.id.home) {

            if (!isSaveButtonEnabled()) {
                finish();
                return true;
            }
            else {
                showUnsavedDialog();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AdHost host = this.host;
        // Partner info is stored as JSON under KEY_NAME through the shared serializer from
        // UnreadCounts.
        outState.putString(KEY_NAME, UnreadCounts.getInstance().getSerializer().toJson(host.pagerAdapter.partnerInfo));
    }
}
