/*
 * Dialog button handler for FirstPartnerInformationActivity, where the mode given at construction
 * decides whether a click also closes the screen.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

public final class FirstPartnerDialogClickListener implements DialogInterface.OnClickListener {

  public final int mode;

  public final FirstPartnerInformationActivity activity;

  public FirstPartnerDialogClickListener(FirstPartnerInformationActivity activity, int i) {
    mode = i;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      // Mode 0 dismisses the dialog and then finishes the activity; any other mode only dismisses
      // it.
      case 0:
        dialog.dismiss();
        activity.finish();
        break;
      default:
        dialog.dismiss();
        break;
    }
  }
}
