package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod

/**
 * Builds the suspending request that loads the dynamic usage from [path].
 */
internal fun SpfService.RequestCoroutine(
    path: String,
    method: HttpMethod,
): suspend () -> DynamicUsageDto = {
    httpClient.request {
        // Nothing is sent until the returned lambda runs; each call issues a separate request with
        // an empty body.
        url(path)
        this.method = method
        addAuthHeader()
        setBody(EmptyContent)
    }.body<DynamicUsageDto>()
}
