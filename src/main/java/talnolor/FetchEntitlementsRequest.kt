package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

/**
 * Fetch entitlement call.
 * @property deviceId If is not null the "x-spf-device-id" header with this value is added to the request.
 * @property ifNoneMatch If is not null the "If-None-Match" header with this value is added to the request.
 */
internal class FetchEntitlementsRequest(
    private val repository: SpfService,
    private val deviceId: String?,
    private val ifNoneMatch: String?
) {
    /**
     * Fetch the entitlements from the service.
     * @throws SpfService.HttpException Thrown if the service responds neither with a success status nor with Not Modified.
     */
    suspend fun fetch(): SpfService.LoadResult {
        val response: HttpResponse =
            repository.client
                .preparePost("${repository.baseUrl}/entitlement") {
                    // Turned off so a 304 Not Modified reaches the status checks below as a
                    // response instead of being thrown by the client.
                    expectSuccess = false
                    with(repository) { addAuthHeader() }
                    deviceId?.let { header("x-spf-device-id", deviceId) }
                    ifNoneMatch?.let {
                        // Lets the service answer 304 when the cached entitlements still match
                        // this ETag.
                        headers.append(HttpHeaders.IfNoneMatch, it)
                    }
                    setBody(
                        MobileEntitlementMetaDataFilterOptions(repository.config.lang2)
                    )
                }.execute()

        // Checked before isSuccess, because a 304 is not a success status and would otherwise
        // throw.
        if (response.status == HttpStatusCode.NotModified) {
            return SpfService.LoadResult.NotModified
        }
        if (!response.status.isSuccess()) {
            throw SpfService.HttpException(response)
        }

        // The ETag may be absent, in which case null is passed on.
        return SpfService.LoadResult.Loaded(
            entitlements = response.body<MobileEntitlementMetaDataCollection>(),
            eTag = response.headers[HttpHeaders.ETag]
        )
    }
}
