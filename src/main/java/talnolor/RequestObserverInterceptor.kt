/*
 * Send-stage step for the request observer plugin: it tags each outgoing request with a request id
 * attribute, reports the method, URL, headers and body to the observer when one is set, and then
 * passes the builder on unchanged.
 */
package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import kotlinx.datetime.Clock

internal suspend fun RequestObserverInterceptor(
    observer: DefaultRequestObserver?,
    sender: Send.Sender,
    builder: HttpRequestBuilder,
): HttpClientCall {
    // the request id is the ISO timestamp of the moment the request is sent
    val now = Clock.System.now()
    val requestId = now.toString()
    // Stored even with no observer, because the response hook reads this attribute for every
    // response.
    builder.attributes.put(REQUEST_ID_KEY, requestId)

    if (observer != null) {
        val requestTime = now.toEpochMilliseconds()
        val method = builder.method.value
        val url = builder.url.toString()
        val headers = builder.headers.entries().associate { it.key to it.value }
        // Only byte-array bodies are reported; any other body type gives null.
        val requestBodyBytes = (builder.body as? OutgoingContent.ByteArrayContent)?.bytes()
        observer.onRequest(
            ObservedRequest(
                requestId,
                requestTime,
                method,
                url,
                headers,
                requestBodyBytes
            )
        )
    }

    return sender.proceed(builder)
}
