/*
 * Sends a buy request as a JSON POST to the buy resource through the shared HTTP client. It wraps
 * the decoded BuyResponse2 together with the HTTP status code.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class BuyTicketClient(val client: ApiClient) : ActionHandler {

    override suspend fun postBuyRequest(request: BuyRequestDto?, useAnonymousHeader: Boolean): ResponseResult<BuyResponse2> {
        val response: HttpResponse = client.getHttpClient().post(BuyResource()) {
            if (useAnonymousHeader) {
                setAuthInfo(AuthorizationResult.UseAnonymousHeader)
            }
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        // The body is decoded and returned as Success whatever the status value is.
        val body = response.body<BuyResponse2>()
        return ResponseResult.Success(response.status.value, body)
    }
}
