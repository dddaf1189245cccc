/*
 * Requests are written and later completed on a background IO scope, while getRequest reads a file
 * on the caller's thread. logRequest creates the file and then republishes the list of file names;
 * logResponse reopens that file by the same id and adds the response fields. The published names
 * feed the log list, and getRequest turns one file back into a RequestLogEntry for open and share.
 */
package de.talnolor.utils.logger

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.time.Instant

/**
 * Keeps each logged request, and later the response to it, as one JSON file in the app's files
 * folder. A request's id, and its file's name, is the time it was logged in epoch milliseconds.
 * Logging is on in debug builds only.
 */
class RequestFileLogger(context: Context) : RequestLogger() {
    private val folder = File(context.filesDir, "request_log")
    /**
     * With a SupervisorJob, one failed write does not cancel the scope, so later writes still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds file names, which are request ids, and stays empty until refreshLogsList first runs.
     */
    private val requests = MutableLiveData<Array<String>>(emptyArray())

    override fun isEnabled(): Boolean = AppUtils.isDebug()

    override fun logRequest(timestamp: Long, requestTitle: String, method: String, url: String, body: String, headers: Map<out String, List<String>>): Job =
        scope.launch {
            // Only logRequest creates the folder. Readers must therefore cope with a folder that
            // does not exist yet.
            folder.mkdirs()
            val json = JSONObject()
                .put("title", requestTitle)
                .put("method", method)
                .put("url", url)
                .put("time", Instant.ofEpochMilli(timestamp).toString())
                .put("requestBody", body)
                .put("requestHeaders", headersToJson(headers))
            // The file is named by the timestamp so that logResponse can find it from the request
            // id alone.
            File(folder, timestamp.toString()).writeText(json.toString())
            // postValue is used because this runs on an IO thread rather than the main one.
            refreshLogsList()
        }

    /**
     * A response to a request that was not logged is dropped.
     */
    override fun logResponse(requestId: String, body: ByteArray, headers: Map<out String, List<String>>): Job =
        scope.launch {
            // The id is parsed back into milliseconds for the duration. A request logged at 1000
            // and answered at 1250 gets a duration of 250.
            val file = File(folder, requestId)
            if (file.exists()) {
                val json = JSONObject(file.readText())
                    .put("responseBody", String(body, Charsets.UTF_8))
                    .put("responseHeaders", headersToJson(headers))
                    .put("duration", System.currentTimeMillis() - requestId.toLong())
                file.writeText(json.toString())
            }
        }

    /**
     * The response fields are missing until logResponse has run, and they come back as null.
     */
    override fun getRequest(requestId: String): RequestLogEntry? {
        val file = File(folder, requestId)
        if (!file.exists()) {
            return null
        }
        val json = JSONObject(file.readText())
        return RequestLogEntry(
            requestId,
            json.getString("url"),
            json.getString("time"),
            if (json.has("requestBody")) json.getString("requestBody") else null,
            headersString(json.optJSONObject("requestHeaders")),
            headersString(json.optJSONObject("responseHeaders")),
            if (json.has("responseBody")) json.getString("responseBody") else null,
            if (json.has("duration")) json.getLong("duration") else null
        )
    }

    /**
     * The newest request comes first.
     */
    override fun refreshLogsList() {
        // folder.list() gives null while the folder is missing, which yields an empty list. Names
        // compare as text, which puts the newest first among ids of equal length.
        requests.postValue(folder.list()?.sortedDescending()?.toTypedArray() ?: emptyArray())
    }

    override fun getRequestsList(): LiveData<Array<String>> = requests

    override fun open(activity: Activity, entry: RequestLogEntry) {
        // The detail screen is started by class name and gets the entry's id as an extra.
        activity.startActivity(
            Intent()
                .setClassName(activity, "de.talnolor.app.debug.LogDetailsActivity")
                .putExtra("logEntryTimestamp", entry.id)
        )
    }

    /**
     * Shares the description and the entries as plain text. Anonymized, an entry is given by its
     * time and URL only, without the request body.
     */
    override fun share(scope: CoroutineScope, activity: Activity, description: String, entries: Array<RequestLogEntry>, anonymize: Boolean) {
        val text = StringBuilder(description)
        for (entry in entries) {
            text.append("\n\n").append(entry.time).append(' ').append(entry.url)
            if (!anonymize && entry.requestBody != null) {
                text.append('\n').append(entry.requestBody)
            }
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text.toString())
        activity.startActivity(Intent.createChooser(send, null))
    }

    /**
     * Writes one "name: value" line per header, the form RequestLogEntry describes.
     */
    private fun headersString(headers: JSONObject?): String? =
        headers?.let { h -> h.keys().asSequence().joinToString("\n") { "$it: ${h.getString(it)}" } }

    private fun headersToJson(headers: Map<out String, List<String>>): JSONObject {
        val json = JSONObject()
        for ((name, values) in headers) {
            // Multiple values of one header are joined into one string: ["a", "b"] becomes "a, b".
            json.put(name, values.joinToString(", "))
        }
        return json
    }
}
