/*
 * Button handler for ReportActivity dialogs. Kinds 0 and 2 only dismiss the dialog. Kind 1
 * dismisses it and then sends the report, while any other kind dismisses it and closes the
 * activity.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

import app.api.AsyncLoader;
import app.api.CompletionCallback;
import app.ixrerex.IxrerexRequest;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ReportActivity activity;

    public ReportDialogClickListener(ReportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                MultiCallbackHandler callback = new MultiCallbackHandler(this, 27);
                // The report text is read from the field at tap time and sent with tellerId. The
                // result goes to MultiCallbackHandler kind 27.
                new AsyncLoader(new IxrerexRequest(this.activity.tellerId, this.activity.reportEditText.getText().toString(), 1),
                        (CompletionCallback) callback, this.activity, true).execute(new Void[0]);
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                this.activity.finish();
        }
    }
}
