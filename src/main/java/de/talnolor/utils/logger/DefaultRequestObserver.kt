package de.talnolor.utils.logger

import java.time.Instant
import talnolor.ObservedRequest
import talnolor.ObservedResponse

/**
 * The request observer that the HCI request configuration carries by default (see
 * HciRequestFactory). Its request and response callbacks come with the HTTP observer plugin that
 * calls them; both hand the exchange on to the app's request logger while it is enabled.
 */
object DefaultRequestObserver {

    fun onRequest(request: ObservedRequest) {
        val logger = RequestLogger.instance
        if (!logger.isEnabled()) {
            return
        }
        logger.logRequest(
            request.time,
            request.url,
            request.method,
            request.url,
            request.body?.toString(Charsets.UTF_8) ?: "",
            request.headers
        )
    }

    /**
     * The logger keeps a request under its send time in epoch milliseconds, while the request id
     * is that time as ISO text, so the id is converted back before the response is logged.
     */
    fun onResponse(response: ObservedResponse) {
        val logger = RequestLogger.instance
        if (!logger.isEnabled()) {
            return
        }
        logger.logResponse(Instant.parse(response.id).toEpochMilli().toString(), response.body, response.headers)
    }
}
