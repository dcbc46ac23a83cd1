/*
 * When a dialog is shown, records on the screen through fromChatChance whether the dialog came
 * from the chat chance path.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

public final class MessagesUpdaterShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final MessagesUpdaterActivity activity;

    public MessagesUpdaterShowListener(MessagesUpdaterActivity messagesUpdaterActivity, int i) {
        this.type = i;
        this.activity = messagesUpdaterActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                // Type 0 sets the flag and type 1 clears it.
                this.activity.fromChatChance = true;
                return;
            case 1:
                this.activity.fromChatChance = false;
                return;
            default:
                // Other types write the flag through the history screen class, so the screen
                // passed in must be a FortuneTellingHistoryProcessActivity or a ClassCastException
                // is thrown.
                int i = FortuneTellingHistoryProcessActivity.DEFAULT_STATE;
                ((FortuneTellingHistoryProcessActivity) this.activity).fromChatChance = true;
                return;
        }
    }
}
