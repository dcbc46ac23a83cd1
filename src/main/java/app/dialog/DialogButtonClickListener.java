/*
 * Click handler shared by a confirm dialog's buttons. Index 0 runs the listener stored in the
 * dialog's data field, and any other index runs the one stored in its source field. Both paths
 * then dismiss the dialog.
 */
package app.dialog;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final int buttonIndex;

    public DialogButtonClickListener(ConfirmDialog dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (buttonIndex) {
            case 0:
                // The field is cast unchecked, so it must hold a View.OnClickListener or null.
                // Null means the button only dismisses.
                View.OnClickListener listener = (View.OnClickListener) dialog.data;

                if (listener != null) {
                    // The stored listener runs before dismiss, so it still sees the dialog open.
                    listener.onClick(v);
                }
                dialog.dismiss();
                break;
            default:
                View.OnClickListener listener2 = (View.OnClickListener) dialog.source;

                if (listener2 != null) {
                    listener2.onClick(v);
                }
                dialog.dismiss();
                break;
        }
    }
}
