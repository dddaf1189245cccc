/*
 * Ktor-based TConnectService that sends POST requests to typed TConnectResources routes through
 * the HttpClient held by the shared ApiClient. Each call sends its optional DTO as a JSON body,
 * then wraps the HTTP status code and the decoded response body in an ApiResult. authorize returns
 * an AuthorizationEndpointResult that also carries the value of it.b().f(). The status is read
 * before the body, and a body that cannot be converted to the expected DTO makes body() throw
 * instead of producing a result.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class TConnectApi(private val client: ApiClient) : TConnectService {
    override suspend fun fetchTicketList() = client.httpClient.post(resource = TConnectResources.ListResource()).let {
        ApiResult.ResponseResult(it.status.value, it.body<TConnectListResponseDto>())
    }

    /**
     * The filter goes as JSON to the Revoke resource, and the reply is decoded as the same list
     * DTO that fetchTicketList returns.
     */
    override suspend fun fetchFilteredTickets(filter: LayoutBlockDto?) = client.httpClient.post(resource = TConnectResources.Revoke()) {
        contentType(ContentType.Application.Json)
        setBody(filter)
    }.let { ApiResult.ResponseResult(it.status.value, it.body<TConnectListResponseDto>()) }

    override suspend fun authorize(request: TConnectAuthorizeRequestDto?) = client.httpClient.post(resource = TConnectResources.Authorize()) {
        contentType(ContentType.Application.Json)
        setBody(request)
    }.let { ApiResult.AuthorizationEndpointResult(it.status.value, it.body<TConnectAuthorizeResponseDto>(), it.b().f()) }

    /**
     * This is not an override, so it can be called only through a TConnectApi reference. It
     * returns the client-auth response body with its status.
     */
    suspend fun fetchClientAuth(request: TConnectClientAuthRequestDto?) = client.httpClient.post(resource = TConnectResources.CreateAccessToken()) {
        contentType(ContentType.Application.Json)
        setBody(request)
    }.let { ApiResult.ResponseResult(it.status.value, it.body<TConnectClientAuthResponseDto>()) }
}
