/*
 * Shows a web page inside an alert dialog and ties the dialog's lifetime to a campaign host.
 * onAttach resolves the host from the target fragment or activity; onCreateDialog starts a style-1
 * progress fragment targeting this one, builds the WebView from the "url" and "params" arguments,
 * and wires the OK button and an on-show hook. Cancelling the progress dialog, or dismissing this
 * one, finishes the host activity unless reopenOnDismiss asks the host to show the dialog again.
 * The cancelable flag is kept in a field so DialogShowListener can reapply it once the OK button
 * exists.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebChromeClient;

import java.util.HashMap;

import jp.veltador.dallaren.CampaignActivity;
import app.ads.DialogClickListener2;
import app.flow.SwitchWebViewClient;

public final class WebViewDialogFragment extends DialogFragment implements ProgressDialogListener, OkCancelDialogListener
{
    public AlertDialog alertDialog;
    /**
     * Mirrors the last value given to setCancelableState; starts true.
     */
    public boolean cancelable;
    public int errorCount;
    public int flags;
    public CampaignHost listener;
    public int loadCount;
    /**
     * The progress fragment added in onCreateDialog; its cancel comes back here as
     * onProgressCancelled.
     */
    public AlertDialogFragment progressFragment;
    /**
     * When true, onDismiss asks the host to show the dialog again instead of finishing it.
     */
    public boolean reopenOnDismiss;
    public AlertDialogFragment waitingFragment;
    public EditableWebView webView;
    public int pendingCount;
    
    public WebViewDialogFragment() {
        super();
        this.cancelable = true;
        this.reopenOnDismiss = false;
        this.pendingCount = 0;
        this.loadCount = 0;
        this.errorCount = 0;
        this.flags = 0;
    }
    
    /**
     * Applies one flag three ways: fragment cancelability, enabled state of the OK button (-1,
     * BUTTON_POSITIVE) and the cancelable field. Before the alert is shown the button step is
     * skipped.
     */
    public final void setCancelableState(final boolean reopenOnDismiss) {
        this.setCancelable(reopenOnDismiss);
        if (this.alertDialog != null && this.alertDialog.getButton(-1) != null) {
            this.alertDialog.getButton(-1).setEnabled(reopenOnDismiss);
        }
        this.cancelable = reopenOnDismiss;
    }
    
    @Override
    public final void onProgressCancelled() {
        // Cancelling the progress dialog closes this dialog and finishes the host, which must be a
        // CampaignActivity.
        this.dismiss();
        if (this.listener != null) {
            this.getDialog();
            ((CampaignActivity)this.listener).finish();
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final Fragment targetFragment = this.getTargetFragment();
        try {
            // The target fragment is preferred; whichever is used must implement CampaignHost or
            // attaching fails.
            if (targetFragment != null) {
                this.listener = (CampaignHost)targetFragment;
                return;
            }
            this.listener = (CampaignHost)activity;
        }
        catch (ClassCastException ex) {
            throw new ClassCastException("Don't implement CampaignDialogListener.");
        }
    }
    
    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        // Style 1 makes a progress dialog whose cancel reaches onProgressCancelled, since this
        // fragment is its target.
        final AlertDialogFragment progressFragment = new AlertDialogFragment(1);
        progressFragment.setTargetFragment(this, 0);
        this.progressFragment = progressFragment;
        // commitAllowingStateLoss lets the add go through even after the activity state is saved,
        // at the cost that it can be lost on restore.
        this.getFragmentManager().beginTransaction().add((Fragment)progressFragment, "progress").commitAllowingStateLoss();
        // Arguments must be present, holding "url" and a serializable HashMap under "params".
        final Bundle arguments = this.getArguments();
        final String string = arguments.getString("url");
        final HashMap<String, String> hashMap = (HashMap<String, String>)arguments.getSerializable("params");
        this.webView = new EditableWebView(this.getActivity());
        this.webView.setWebViewClient(new SwitchWebViewClient(this, 6));
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(false);
        // The params map is sent as extra HTTP request headers. The alert built next hosts the
        // WebView, sends its OK button to DialogClickListener2 kind 10, and uses
        // DialogShowListener kind 0 to apply the cancelable flag once shown.
        this.webView.loadUrl(string, hashMap);
        (this.alertDialog = new AlertDialog.Builder(this.getActivity()).setView(this.webView).setPositiveButton(android.R.string.ok, new DialogClickListener2(this, 10)).create()).setOnShowListener(new DialogShowListener(this, 0));
        return (Dialog)this.alertDialog;
    }
    
    @Override
    public final void onDetach() {
        super.onDetach();
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Without a host nothing follows the dismissal.
        if (this.listener == null) {
            return;
        }
        // reopenOnDismiss makes the host show the dialog again through showDialog(true); otherwise
        // the host activity is finished.
        if (this.reopenOnDismiss) {
            this.getDialog();
            ((CampaignActivity)this.listener).showDialog(true);
            return;
        }
        this.getDialog();
        ((CampaignActivity)this.listener).finish();
    }
}
