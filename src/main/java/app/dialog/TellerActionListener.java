/*
 * Handles the two buttons of a mode-0 ConfirmDialog, choosing what to do by the action number
 * given at construction. Action 0 dismisses the dialog and, when a result callback is present,
 * reads the JSON "type" and clicks the chat, mail or phone button of the callback's activity. Any
 * other action only dismisses.
 */
package app.dialog;

import android.view.View;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.MailEditResultCallback;

import org.json.JSONObject;

public final class TellerActionListener implements View.OnClickListener {
    
    public final int action;
    public final ConfirmDialog dialog;

    public TellerActionListener(ConfirmDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                // These casts hold only for dialogs built by the JSONObject/MailEditResultCallback
                // constructor. callback.resultTarget must also be a FortuneTellerDetailActivity.
                MailEditResultCallback callback = (MailEditResultCallback) dialog.source;
                if (callback != null) {
                    // optString returns an empty string for an absent key, so a missing or unknown
                    // type falls to the default branch and no button is clicked.
                    String type = ((JSONObject) dialog.data).optString("type");
                    FortuneTellerDetailActivity context = (FortuneTellerDetailActivity) callback.resultTarget;
                    // Forward the diagnosis result to the matching consultation button
                    switch (type) {
                        case "chat":
                            context.chatButton.performClick();
                            break;
                        case "mail":
                            context.mailButton.performClick();
                            break;
                        case "telephone":
                            context.phoneButton.performClick();
                            break;
                        default:
                            break;
                    }
                }
                return;
            // The close button reaches this branch with action 1, as does any number other than 0.
            default:
                dialog.dismiss();
                return;
        }
    }
}
