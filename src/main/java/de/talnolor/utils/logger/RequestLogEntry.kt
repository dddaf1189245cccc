package de.talnolor.utils.logger

/**
 * One logged request: its id (the time it was logged, in epoch milliseconds), the URL it went to,
 * the time it was made (ISO-8601 text) and its body.
 */
data class RequestLogEntry(
    val id: String,
    val url: String,
    val time: String,
    val requestBody: String?,
)
