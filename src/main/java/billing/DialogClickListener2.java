package billing;

import android.content.DialogInterface;

/** The OK button of a notice dialog, by kind (1: "saved"); it closes the dialog. */
public class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogClickListener2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
