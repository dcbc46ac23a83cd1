/*
 * Dialog button that finishes TelephoneProcessActivity. Mode 0 also clears the activity's
 * reference to the no-response dialog.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

public final class TelephoneExitClickListener implements DialogInterface.OnClickListener {

  public final int mode;
  public final TelephoneProcessActivity activity;

  public TelephoneExitClickListener(TelephoneProcessActivity activity, int i) {
    mode = i;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      case 0:
        // The reference is cleared before finishing, so the activity no longer holds a dialog that
        // has been answered.
        activity.tellerNotResponseDialog = null;
        activity.finish();
        break;
      default:
        activity.finish();
        break;
    }
  }
}
