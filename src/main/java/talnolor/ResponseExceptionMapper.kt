package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequest
import kotlin.Unit

class ResponseExceptionMapper : suspend (Throwable, HttpRequest) -> Unit {

    /**
     * Never returns normally for a ResponseException: it always throws either ServiceFailure or
     * ServerException, both wrapping the original cause.
     */
    override suspend fun invoke(cause: Throwable, request: HttpRequest) {
        // Only HTTP response errors are mapped; any other throwable returns normally and is left
        // for the caller to handle.
        if (cause !is ResponseException) return

        val response = cause.response

        val errorResponse = try {
            // Parse the response body as a TICKeosExceptionMessage
            response.call.body<TICKeosExceptionMessage>()
        } catch (parseFailure: Throwable) {
            // Keeps the body parse failure attached to the original HTTP error, so neither stack
            // trace is lost when the generic failure is thrown.
            cause.addSuppressed(parseFailure)

            // If the error response can't be parsed, a generic failure with the status code is thrown
            val url = request.url.encodedPath
            val statusCode = response.status.value
            throw ServiceFailure(
                statusCode = statusCode,
                url = url,
                message = "Request failed on $url | with status code: $statusCode",
                cause = cause
            )
        }
        // Throw server error from parsed error response
        val url = request.url.encodedPath
        val statusCode = response.status.value
        throw ServerException(
            exceptionMessage = errorResponse,
            path = url,
            statusCode = statusCode,
            cause = cause,
        )
    }
}
