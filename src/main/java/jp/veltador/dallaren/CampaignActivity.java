/*
 * Hosts a web-view dialog for a campaign URL and an in-app purchase manager that reports back
 * through this activity. Guests and users without a session are sent to login instead and get
 * neither.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.os.Bundle;

import app.net.stream.AbstractStream;

import app.api.ApiTask;

import app.billing.InAppPurchaseManager;
import app.billing.PagerControl;

import app.dialog.CampaignHost;
import app.dialog.ProgressDialogListener;
import app.dialog.WebViewDialogFragment;

import java.util.HashMap;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class CampaignActivity extends SubHierarchyActivity implements CampaignHost, ProgressDialogListener, PagerControl {
    
    public static final int DEFAULT_CODE = 0;
    
    public WebViewDialogFragment dialog;
    public InAppPurchaseManager presenter;
    
    /**
     * Shows a dialog with no title and no message whose OK handler receives refresh.
     */
    public final void showDialog(boolean refresh) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setTitle("")
                .setMessage(null)
                .setPositiveButton("OK", new ConfirmDialogClickListener(this, refresh, 0)).create();
        alertDialog.show();
    }

    @Override
    public final void onProgressCancelled() {
    }

    /**
     * next, stop and reset post CampaignRunnable kinds 1, 2 and 0 through runOnUiThread, so the
     * runnable runs on the UI thread whichever thread calls them.
     */
    @Override
    public final void next() {
        runOnUiThread(new CampaignRunnable(this, 1));
    }

    @Override
    public final void stop() {
        runOnUiThread(new CampaignRunnable(this, 2));
    }

    @Override
    public final void reset() {
        runOnUiThread(new CampaignRunnable(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        if(AbstractStream.isNullUserOrGuest()) {
            ApiTask.retryLogin(this);
        } else {
            final String openUrl = getIntent().getStringExtra("open_url");
            // getSerializableExtra returns null when the extra is absent, so params may be null;
            // the cast is unchecked.
            HashMap<String, String> params =
                    (HashMap<String, String>) getIntent().getSerializableExtra("additional_params");

            WebViewDialogFragment dialog = new WebViewDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", openUrl);
            bundle.putSerializable("params", params);
            dialog.setArguments(bundle);
            // Stored before show so the activity keeps a handle to the dialog.
            this.dialog = dialog;
            dialog.show(getFragmentManager(), "CampaignDialog");

            presenter = new InAppPurchaseManager(this);
            // The callback is set right after construction, so the manager reports to this
            // activity.
            presenter.purchaseCallback = this;
        }
    }

    @Override
    public final void onDestroy() {
        // presenter is null when onCreate took the login branch.
        if (presenter != null)
            presenter.stopBilling();
        super.onDestroy();
    }
}
