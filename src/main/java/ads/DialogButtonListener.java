package ads;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog; kind tells the dialogs apart (4: the cancel of a
 * consultation request while the teller is paused).
 */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogButtonListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
