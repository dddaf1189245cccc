/*
 * Posts a claim-ticket request as JSON through the client from ApiClient and wraps the reply's
 * status code with its decoded body.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ClaimTicketService(private val clientProvider: ApiClient) {
    suspend fun claimTicket(body: ClaimTicketRequestDto?): AuthorizationResult.ResponseResult<ClaimTicketResponseDto> {
        val httpResponse: HttpResponse =
            clientProvider.httpClient().post(ClaimTicketResource()) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        // The body is decoded whatever the status, so an error reply that cannot be read as
        // ClaimTicketResponseDto makes this call throw.
        return AuthorizationResult.ResponseResult(httpResponse.status.value, httpResponse.body())
    }
}
