/*
 * Forwards a dialog's cancel event to the owning AuthWebDialogFragment through its cancel().
 */
package app.flow

import android.content.DialogInterface

class CancelDialogListener(
    private val owner: AuthWebDialogFragment
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        owner.cancel()
    }

}
