package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod

/** Performs a SPF [method] request to [url] and returns the result body. */
internal suspend fun SpfService.requestSuspend(
  url: String,
  method: HttpMethod,
  body: OperationDto?,
): OperationIdResponseDto {
    return client.request(url) {
        this.method = method
        addAuthHeader()
        // A null body is sent as EmptyContent, so no payload is serialized.
        setBody(body ?: EmptyContent)
    }.body<OperationIdResponseDto>()
}
