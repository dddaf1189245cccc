/*
 * Reads an HTTP response's request id, full body bytes and headers, then reports them to the
 * observer as one response record.
 */
package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import kotlinx.datetime.Clock

class ResponseBodyCollector(private val observer: DefaultRequestObserver) {
    suspend fun collect(response: HttpResponse) {
        val id = response.request.attributes[RequestObserverPlugin.REQUEST_ID_KEY]
        val body = response.call.body<ByteArray>()
        // Each header name keeps its whole list of values.
        val headers = response.headers.entries().associate { it.key to it.value }
        Clock.System.now().toEpochMilliseconds()
        observer.onResponse(
            HttpRequestData3(
                id = id,
                headers = headers,
                body = body
            )
        )
    }
}
