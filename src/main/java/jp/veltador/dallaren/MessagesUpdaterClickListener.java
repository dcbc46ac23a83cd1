/*
 * Click listener for the chat updater screen's buttons, with one action per type. It closes the
 * purchase dialog, starts the first-time chat purchase, asks for confirmation before leaving the
 * chat, or closes the chance price dialog with or without starting a purchase.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.view.View;

public final class MessagesUpdaterClickListener implements View.OnClickListener {
    public final int type;
    public final MessagesUpdaterActivity activity;

    public MessagesUpdaterClickListener(MessagesUpdaterActivity messagesUpdaterActivity, int i) {
        this.type = i;
        this.activity = messagesUpdaterActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        MessagesUpdaterActivity activity = this.activity;
        // Types 3 and 4 both close the chance price dialog; only type 3 also opens the purchase.
        switch (i) {
            case 0:
                activity.purchaseDialog.dismiss();
                return;
            case 1:
                int i2 = MessagesUpdaterActivity.DEFAULT_POSITION;
                // The amount 400 is passed together with the product id of the first-time chat
                // item.
                activity.purchaseManager.startPurchase(400, "jp.veltador.ft_chat_400_first_time");
                return;
            case 2:
                int i3 = MessagesUpdaterActivity.DEFAULT_POSITION;
                // Nothing is left here. The confirmation's yes and no buttons are wired to
                // MessagesDialogClickListener with types 1 and 2, and those listeners decide what
                // happens next.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.leave_chat_dialog_title);
                builder.setMessage(R.string.leave_chat_dialog_message);
                builder.setPositiveButton("はい", new MessagesDialogClickListener(activity, 1));
                builder.setNegativeButton("いいえ", new MessagesDialogClickListener(activity, 2));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return;
            case 3:
                // Dismissed before the purchase opens, so the purchase screen is not hidden
                // behind it.
                activity.chancePriceDialog.dismiss();
                activity.startPurchase();
                return;
            default:
                // Any type other than 0 to 3 lands here.
                activity.chancePriceDialog.dismiss();
                return;
        }
    }
}
