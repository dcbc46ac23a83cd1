/*
 * Click handler for NoticeDialog's buttons: action 0 only dismisses the dialog, and any other
 * action dismisses it and then passes the same click on to the dialog's listener when one is set.
 */
package app.dialog;

import android.view.View;

public final class NoticeClickListener implements View.OnClickListener {

    public final NoticeDialog dialog;
    public final int action;

    public NoticeClickListener(NoticeDialog dialog, int action) {

        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case DEFAULT_CODE: {

                dialog.dismiss();
                break;
            }
            default: {

                dialog.dismiss();
                // Dismissal comes first, so the forwarded listener runs with the dialog already
                // closed.
                final View.OnClickListener listener = (View.OnClickListener) dialog.listener;

                if (listener != null) {
                    listener.onClick(view);
                }
                break;
            }
        }
    }

    private static final int DEFAULT_CODE = 0x00;
}
