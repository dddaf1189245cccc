package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.contentType
import kotlinx.coroutines.withContext

/**
 * Sends the request data to the given endpoint and decodes the bytes of the response.
 */
internal suspend fun HciServiceClient.HciRequestJob(
        endpointCore: String,
        requestData: String
): Any?
{
        val builder = HttpRequestBuilder()
        builder.url(endpointCore)
        builder.setBody(requestData)
        // The content type is built from a constant name instead of being inferred from the body.
        builder.contentType(sn2.a.a.c(ba1.b.name()))
        // A random ID is sent when no correlation ID is configured
        builder.header("X-Correlation-ID", requestConfig.correlationId ?: yoi.a.a().toString())
        // The method is set last; the url, body and headers are all set on the builder before it
        // runs.
        builder.method = r78.c
        // The statement is executed once and the whole body is read as bytes before parsing.
        val response = HttpStatement(builder, httpClient).execute()
        val bytes = response.call.body<ByteArray>()
        // Parsing runs on the context h84.a, so decoding does not happen on the caller's
        // dispatcher.
        return withContext(h84.a) { parseResponse(bytes) }
}
