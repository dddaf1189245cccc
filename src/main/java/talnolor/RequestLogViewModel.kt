/*
 * Holds one logged network request for a details screen. loadLogEntry fetches it on the IO
 * dispatcher and writes its text parts into LiveData fields. share hands the loaded entry and
 * runtime info lines to RequestLogger. buildDetailText turns a map into emphasized key lines.
 */
package talnolor

import androidx.lifecycle.MutableLiveData

import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import de.talnolor.app.debug.LogDetailsActivity
import de.talnolor.utils.emphasize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.logger.RequestLogEntry
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestLogViewModel(label: String? = null) : ViewModel() {
    val title = MutableLiveData<CharSequence?>(null)
    val icon = MutableLiveData<Bitmap>()
    val origin = MutableLiveData<CharSequence?>(null)
    val destination = MutableLiveData<CharSequence?>(null)
    val date = MutableLiveData<CharSequence?>(null)
    val time = MutableLiveData<CharSequence?>(null)
    val duration = MutableLiveData<Long?>(null)
    val details = MutableLiveData<CharSequence?>(null)

    /**
     * This is set only after a successful load; share returns false while it is null.
     */
    var logEntry: RequestLogEntry? = null

    /**
     * Loads the logged request [timestamp] (its id) and hands its parts to the pages: each page's
     * field follows its live data (the request body, response header and body, error, time taken).
     */
    suspend fun loadLogEntry(timestamp: String) {
        // A missing entry returns early and leaves logEntry and all fields as they were.
        val entry = withContext(Dispatchers.IO) { RequestLogger.instance.getRequest(timestamp) } ?: return
        logEntry = entry
        // After withContext the code runs on the caller's dispatcher again, and setting
        // LiveData.value off the main thread throws, so the caller must be on the main thread.
        time.value = entry.requestBodyString()
        destination.value = entry.responseHeaderString()
        date.value = entry.responseBodyString()
        title.value = entry.errorString()
        duration.value = entry.duration
    }

    fun share(activity: LogDetailsActivity, copyToClipboard: Boolean): Boolean {
        val entry = logEntry
        // This returns true once sharing has started and false when nothing is loaded. The entry
        // is passed as a one-element array, with the runtime info lines joined by newlines as
        // extra text.
        return entry?.run {
            RequestLogger.instance.share(viewModelScope, activity, debugRuntimeInfoLines(activity).joinToString("\n"), arrayOf(this), copyToClipboard)
            true } ?: false
    }

    /**
     * For example, a=1 and b=null give an emphasized "a->" then "1", a newline, then an emphasized
     * "b->" with empty text after it.
     */
    fun buildDetailText(details: Map<*, *>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val it = details.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            builder.append("${entry.key}->".emphasize())
            builder.append(entry.value?.toString().orEmpty())
            // The newline goes only between entries, so the text never ends with one.
            if (it.hasNext()) {
                builder.append('\n')
            }
        }
        return builder
    }
}
