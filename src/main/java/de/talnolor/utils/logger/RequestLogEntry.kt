package de.talnolor.utils.logger

/**
 * One logged request: its id (the time it was logged, in epoch milliseconds), the URL it went to,
 * the time it was made (ISO-8601 text), its body and headers (one "name: value" line each); once
 * answered, the response's headers (the same way) and body, and the milliseconds from request to
 * response.
 */
data class RequestLogEntry(
    val id: String,
    val url: String,
    val time: String,
    val requestBody: String?,
    val requestHeaders: String?,
    val responseHeaders: String? = null,
    val responseBody: String? = null,
    val duration: Long? = null,
)
