/*
 * Click handler for the login bonus dialog. Index 0 (the close button) only dismisses the dialog.
 * Any other index (the play button) dismisses it and, when the dialog was built on a
 * TopPagerActivity, starts a single claim request.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.api.ApiTask;
import app.util.RequestFactory;

import jp.veltador.dallaren.TopPagerActivity;

public final class DailyBonusClickListener implements View.OnClickListener {
    public final LoginBonusDialog dialog;
    public final int buttonIndex;

    public DailyBonusClickListener(LoginBonusDialog dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (buttonIndex) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();

                // The claim runs only when the host is a TopPagerActivity; other hosts just close
                // the dialog. claimInProgress is set before the task starts, so repeated taps
                // while it is true send no further request.
                if (dialog.context instanceof TopPagerActivity) {
                    // Stored on the dialog because RewardedAdListener later reads dialog.activity
                    // to send its reward request.
                    dialog.activity = (Activity) dialog.context;
                    if (!dialog.claimInProgress) {
                        dialog.claimInProgress = true;

                        com.android.billingclient.api.j0_2 callback = new com.android.billingclient.api.j0_2(dialog, 29);
                        new ApiTask(new RequestFactory(24), callback, dialog.activity, true).execute();
                    }
                }
                break;
        }
    }
}
