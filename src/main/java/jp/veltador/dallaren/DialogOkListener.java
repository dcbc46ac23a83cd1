package jp.veltador.dallaren;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The OK button of a closing message: it finishes the screen behind the dialog. Mode 0 is the
 * refusal of an app not installed from the store, owned by the launch screen; any other mode
 * finishes the screen held as g by a form's callback.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int mode;

    public DialogOkListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (mode == 0) {
            ((Activity) owner).finish();
        } else {
            ((Activity) ((com.google.firebase.messaging.s) owner).g).finish();
        }
    }
}
