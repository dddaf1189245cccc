package talnolor

import androidx.lifecycle.MutableLiveData

import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import de.talnolor.app.debug.LogDetailsActivity
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.logger.RequestLogEntry
import de.talnolor.utils.logger.RequestLogger

class RequestLogViewModel(label: String? = null) : BaseViewModel() {
    val title = MutableLiveData<CharSequence?>(null)
    val icon = MutableLiveData<Bitmap>()
    val origin = MutableLiveData<CharSequence?>(null)
    val destination = MutableLiveData<CharSequence?>(null)
    val date = MutableLiveData<CharSequence?>(null)
    val time = MutableLiveData<CharSequence?>(null)
    val duration = MutableLiveData<CharSequence?>(null)
    val details = MutableLiveData<CharSequence?>(null)

    var logEntry: RequestLogEntry? = null

    /**
     * Returns false and shares nothing while no log entry is set; otherwise shares just this one
     * entry together with the activity's debug info text.
     */
    fun share(activity: LogDetailsActivity, copyToClipboard: Boolean): Boolean {
        val entry = logEntry
        return entry?.run {
            RequestLogger.getInstance().share(viewModelScope, activity, activity.buildDebugInfoText(), arrayOf(this), copyToClipboard)
            true } ?: false
    }

    /**
     * Renders each entry as an emphasized "key->" followed by its value, where a null value
     * becomes an empty string. Lines are joined with '\n', so there is no trailing newline and an
     * empty map gives an empty builder.
     */
    fun buildDetailText(details: Map<*, *>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val it = details.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            builder.append(TalnolorTextUtils.emphasize("${entry.key}->"))
            builder.append(entry.value?.toString().orEmpty())
            // Checking hasNext after the append keeps the separator strictly between entries.
            if (it.hasNext()) {
                builder.append('\n')
            }
        }
        return builder
    }
}
