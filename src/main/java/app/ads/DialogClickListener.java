/*
 * Dialog button handler whose kind field picks the action, while data and payload carry whatever
 * that action needs. Kind 0 opens a share chooser for a text, kind 1 calls openKarteForResult with
 * a list, and kind 2 forwards a number picker's choice. Any other kind dismisses the dialog and
 * starts an ApiTask for a teller.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;

import app.api.ApiTask;
import app.api.TellerActions;
import app.dialog.AlertDialogHandle;
import app.dialog.ValueCallback2;

import com.google.android.gms.internal.ads.e_2;
import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;

import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.fragment.BlockListFragment;
import jp.veltador.dallaren.fragment.CallbackDispatcher;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * The casts in onClick fix which types each kind expects, so a mismatched pairing fails with
     * ClassCastException when the button is clicked.
     */
    public final Object payload;
    public final Object data;
    public final int kind;

    public DialogClickListener(final int kind, Object data, Object payload) {
        this.kind = kind;
        this.data = data;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind)
        {
            case 0:
            {
                final ReceiptCallback receiptCallback = (ReceiptCallback) payload;
                final String shortText = (String) data;
                {
                    final IntentLauncher launcher = runtime.AdsRuntime.INSTANCE.intentLauncher;
                    // show chooser
                    final Intent intent = Intent.createChooser(new Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, shortText), "Share via");
                    // Wraps an ACTION_SEND text/plain intent that carries the data string in a
                    // chooser titled "Share via", then starts it from the ReceiptCallback's
                    // context.
                    IntentLauncher.launch(receiptCallback.context, intent);
                }
                break;
            }
            case 1:
            {
                final TellerActions teller = (TellerActions) data;
                final ArrayList lines = (ArrayList) payload;
                {
                    final String tag = TellerActions.TAG;
                    teller.openKarteForResult(lines, 1000);
                }
                break;
            }
            case 2: // pass the picked value to the callback
            {
                final AlertDialogHandle parent = (AlertDialogHandle) data;
                final ValueCallback2 callback = parent.listener;
                if (callback != null)
                {
                    final NumberPicker np = (NumberPicker) payload;
                    // The picker's value is used directly as an index into the parent's values, so
                    // the picker's range must lie inside that array. Nothing happens when no
                    // listener is set.
                    final int index = np.getValue();
                    callback.onResult(index, parent.values[index]);
                }
            } break;
            default:
            {
                // The dialog is dismissed before the id check. A teller whose id is zero or below
                // still closes it, but no request is sent.
                dialog.dismiss();
                final CallbackDispatcher callback = new CallbackDispatcher(this, 1);
                final FortuneTellerShort teller = (FortuneTellerShort) payload;
                if (teller.getId() <= 0) return;
                new ApiTask(new e_2(teller.getId(), 17), callback, ((BlockListFragment) (((w00) (data)).c)).getActivity(), true).execute();
                break;
            }
        }

    }

    /**
     * Shortcut for the share action: the kind is always 0, the text goes into data and the
     * ReceiptCallback into payload.
     */
    public DialogClickListener(ReceiptCallback payload, String data) {
        this.kind = 0;
        this.payload = payload;
        this.data = data;
    }
}
