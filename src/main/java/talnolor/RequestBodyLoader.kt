/*
 * Pretty-prints a logged request body and posts it as the view model title.
 */
package talnolor

import de.talnolor.utils.logger.RequestLogEntry
import org.json.JSONException
import org.json.JSONObject

class RequestBodyLoader(
    private val logEntry: RequestLogEntry?,
    private val viewModel: RequestLogViewModel?,
) : Runnable {
    override fun run() {
        var requestBody: String? = null
        if (logEntry!!.requestBody != null) {
            // Text before the first brace is kept as a prefix, and the rest is parsed as a JSON
            // object indented by two spaces. For example, 'POST {"a":1}' becomes 'POST ', a
            // newline, then the indented object.
            val re: List<String> = logEntry.requestBody!!.split("{")
            if (re.size >= 2) {
                val withoutPrefix: String = logEntry.requestBody!!.substring(re[0].length,
                    logEntry.requestBody!!.length)
                try {
                    requestBody = re[0] + "\n" + JSONObject(withoutPrefix).toString(2)
                } catch (e: JSONException) {
                    // not valid JSON, the raw body is shown instead
                }
            }
        }

        // Falls back to the raw body, or to an empty string when there is none.
        viewModel!!.title.postValue(requestBody ?: logEntry.requestBody ?: "")
    }
}
