/*
 * Launches the given Intent unchanged and wraps the returned result code and optional data Intent
 * in IntentPassResult.
 */
package talnolor

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class IntentPassContract : ActivityResultContract<Intent, IntentPassResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input
    override fun parseResult(resultCode: Int, intent: Intent?): IntentPassResult {
        return IntentPassResult(resultCode, intent)
    }
}
