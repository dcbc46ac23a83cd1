/*
 * Launches the given Intent unchanged and returns the result code and returned Intent together as
 * an android.util.Pair.
 */
package app.flow

import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.activity.result.contract.ActivityResultContract

class IntentResultContract : ActivityResultContract<Intent, Any?>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any {
        return Pair.create<Int, Intent?>(resultCode, intent)
    }

}
