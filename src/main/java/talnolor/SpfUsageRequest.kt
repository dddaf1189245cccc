/*
 * Sends one request to the stored URL with the stored method, an auth header and an empty body,
 * then decodes the response as UsageOperationDto.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod

internal class SpfUsageRequest(
    private val service: SpfService,
    private val url: String,
    private val method: HttpMethod,
) {
    suspend fun execute(): UsageOperationDto {
        val response = service.client.request {
            url(this@SpfUsageRequest.url)
            method = this@SpfUsageRequest.method
            // with(service) brings addAuthHeader into scope on this request builder.
            with(service) { addAuthHeader() }
            setBody(EmptyContent)
        }

        return response.body()
    }
}
