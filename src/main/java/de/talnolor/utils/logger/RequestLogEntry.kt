package de.talnolor.utils.logger

/**
 * One logged request: the URL it went to, the time it was made (ISO-8601 text) and its body.
 */
data class RequestLogEntry(
    val url: String,
    val time: String,
    val requestBody: String?,
)
