package de.talnolor.utils.logger

/**
 * One logged request: its id (the time it was logged, in epoch milliseconds), the URL it went to,
 * the time it was made (ISO-8601 text) and its body; once answered, the response's headers (one
 * "name: value" line each) and body, and the milliseconds from request to response.
 */
data class RequestLogEntry(
    val id: String,
    val url: String,
    val time: String,
    val requestBody: String?,
    val responseHeaders: String? = null,
    val responseBody: String? = null,
    val duration: Long? = null,
)
