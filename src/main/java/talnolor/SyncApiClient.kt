/*
 * Posts a sync request DTO as JSON to one of two resources and returns the HTTP status code
 * together with the decoded SyncResponseDto. Both methods build the same request and differ only
 * in the resource. Setting anonymousAuth switches the request to the anonymous auth header mode.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class SyncApiClient(val client: ApiClient) {

    suspend fun requestSyncData(dto: SyncRequestDto?, anonymousAuth: Boolean): AuthorizationResult.ResponseResult<SyncResponseDto> {
        val response = client.httpClient.post(SyncResource()) {
            if (anonymousAuth) {
                setAuthHeaderMode(AuthHeaderMode.UseAnonymousHeader)
            }
            contentType(ContentType.Application.Json)
            setBody(dto)
        }
        // The body is decoded as SyncResponseDto whatever the status, so error responses are
        // decoded too.
        return AuthorizationResult.ResponseResult(response.status.value, response.body<SyncResponseDto>())
    }

    suspend fun requestSyncDataAlt(dto: SyncRequestDto?, anonymousAuth: Boolean): AuthorizationResult.ResponseResult<SyncResponseDto> {
        val res = client.httpClient.post(SyncAltResource()) {
            if (anonymousAuth) {
                setAuthHeaderMode(AuthHeaderMode.UseAnonymousHeader)
            }
            contentType(ContentType.Application.Json)
            setBody(dto)
        }
        return AuthorizationResult.ResponseResult(res.status.value, res.body<SyncResponseDto>())
    }
}
