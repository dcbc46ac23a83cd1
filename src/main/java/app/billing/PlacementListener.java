/*
 * Reacts to Tapjoy placement callbacks by dismissing a dialog and posting an error dialog to a
 * handler. In mode 0, listener is an AlertDialogFragment. On success it is dismissed and, if there
 * is no content, ErrorDialogTask mode 0 is posted; on failure, mode 1 is posted. In any other
 * mode, listener is a ProgressDialog: it is dismissed when content shows, and LoadErrorDialog is
 * posted on failure. The other callbacks do nothing.
 */
package app.billing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import app.dialog.AlertDialogFragment;

public final class PlacementListener implements TJPlacementListener {
    public final Activity activity;
    /**
     * Typed loosely and cast by mode: mode 0 needs an AlertDialogFragment and other modes a
     * ProgressDialog, or the cast throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener listener;
    /**
     * Error dialogs are posted here instead of being shown directly, so they run on this handler's
     * thread.
     */
    public final Handler handler;
    public final int mode;

    public PlacementListener(Activity activity, View.OnCreateContextMenuListener onCreateContextMenuListener, Handler handler, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.listener = onCreateContextMenuListener;
        this.handler = handler;
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
        switch (this.mode) {
            case 0:
            if (!this.activity.isFinishing()) {
                AlertDialogFragment alertDialogFragment = (AlertDialogFragment) this.listener;
                // isResumed guards the dismiss, so a fragment that is not in the resumed state is
                // left alone.
                if (alertDialogFragment.isResumed()) {
                    alertDialogFragment.dismiss();
                }
                // A request that succeeds but has no content still ends in an error dialog,
                // telling the user today's viewing is over.
                if (!placement.isContentAvailable()) {
                    Runnable errorDialogTask = new ErrorDialogTask(this, 0);
                    this.handler.post(errorDialogTask);
                }
            }
            return;
            default:
            return;
        }
    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError tjError) {
        switch (this.mode) {
            case 0:
            if (!this.activity.isFinishing()) {
                AlertDialogFragment alertDialogFragment = (AlertDialogFragment) this.listener;
                if (alertDialogFragment.isResumed()) {
                    alertDialogFragment.dismiss();
                }
                Runnable errorDialogTask = new ErrorDialogTask(this, 1);
                this.handler.post(errorDialogTask);
            }
            return;
            default:
            // Other modes check isDestroyed instead of isFinishing before touching the dialog.
            if (!this.activity.isDestroyed()) {
                ProgressDialog progressDialog = (ProgressDialog) this.listener;
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Runnable error = new LoadErrorDialog(this);
                this.handler.post(error);
            }
        }
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest tjActionRequest, String string) {
    }

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest tjActionRequest, String string, int count) {
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        // Mode 0 keeps its dialog while content shows; that dialog is dismissed in
        // onRequestSuccess instead.
        switch (this.mode) {
            case 0:
                return;
            default:
            if (!this.activity.isDestroyed()) {
                ProgressDialog progressDialog = (ProgressDialog) this.listener;
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onContentReady(TJPlacement placement) {
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
    }

    @Override
    public void onClick(TJPlacement placement) {
    }
}
