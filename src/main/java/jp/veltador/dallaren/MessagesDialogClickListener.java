/*
 * Dialog button handler for MessagesUpdaterActivity, where the mode given at construction picks
 * the action.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

public final class MessagesDialogClickListener implements DialogInterface.OnClickListener {

  public final int mode;

  public final MessagesUpdaterActivity activity;

  public MessagesDialogClickListener(MessagesUpdaterActivity activity, int i) {
    mode = i;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      case 0:
        dialog.dismiss();
        break;
      case 1:
        // The activity's confirm dialog is closed first, the recommend flag is set, and only then
        // are points updated and the clicked dialog closed.
        activity.confirmDialog.dismiss();
        activity.recommendShown = true;
        activity.onPointsUpdated();
        dialog.dismiss();
        break;
      // Any mode other than 0, 1 or 2 matches no case, so the click does nothing.
      case 2:
        dialog.dismiss();
        break;
    }
  }
}
