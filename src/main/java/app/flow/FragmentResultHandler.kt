/*
 * Routes a web dialog's completion to an AuthFragment. Type 0 passes bundle and exception to the
 * fragment, and any other type finishes the host activity with RESULT_OK.
 */
package app.flow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.FacebookException

class FragmentResultHandler(
    private val owner: AuthFragment,
    private val type: Int
) : WebDialogListener {

    override fun onCompleted(bundle: Bundle?, exception: FacebookException?) {
        when (type) {
            0 -> {
                owner.handleWebDialogResult(bundle, exception)
            }
            else -> {
                owner.activity?.also {
                    // A null bundle becomes empty extras, and the exception is dropped. Without an
                    // attached activity nothing happens.
                    it.setResult(Activity.RESULT_OK, Intent().apply { putExtras(bundle ?: Bundle()) })
                    it.finish()
                }
            }
        }
    }

}
