package talnolor

import android.view.View
import androidx.fragment.app.Fragment
import de.talnolor.utils.logger.RequestLogEntry
import org.json.JSONException
import org.json.JSONObject

/**
 * The parts of a logged request as the request log's pages show them; no entry gives empty text.
 */
fun RequestLogEntry?.requestBodyString(): String = prettyJson(this?.requestBody)

fun RequestLogEntry?.requestHeaderString(): String = this?.requestHeaders.orEmpty()

fun RequestLogEntry?.responseHeaderString(): String = this?.responseHeaders.orEmpty()

fun RequestLogEntry?.responseBodyString(): String = prettyJson(this?.responseBody)

/** A request whose response was never logged (it failed or is still running) says so. */
fun RequestLogEntry?.errorString(): String = if (this != null && responseBody == null) "No response" else ""

/** A JSON object's text indented by two spaces; other text as it is. */
private fun prettyJson(text: String?): String =
    try {
        text?.let { JSONObject(it).toString(2) }.orEmpty()
    } catch (e: JSONException) {
        text
    }.orEmpty()

object RequestLogStringSerializer {
    /** The time from request to response, in milliseconds; nothing while there is no response. */
    @JvmStatic
    fun timingToString(millis: Long?): String = millis?.let { "$it ms" }.orEmpty()
}

/** A view of the fragment's current view, looked up on each use (after onCreateView). */
fun <T : View> Fragment.viewFindById2(id: Int): Lazy<T> = object : Lazy<T> {
    override val value: T get() = requireView().findViewById<T>(id)
    override fun isInitialized(): Boolean = this@viewFindById2.view != null
}
