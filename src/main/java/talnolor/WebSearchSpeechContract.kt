/*
 * Activity result contract that launches the speech intent for web_search and returns the first
 * recognized phrase.
 */
package talnolor

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import de.talnolor.utils.AppUtils

public class WebSearchSpeechContract : ActivityResultContract<Void?, String?>() {
    override fun createIntent(context: Context, input: Void?): Intent = AppUtils.getSpeechIntent("web_search")

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode != -1 || intent == null) {
            null
        } else intent.getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
}
