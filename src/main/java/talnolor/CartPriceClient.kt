/*
 * Posts a cart price request to CartPriceResource through the shared Ktor client and returns the
 * status code together with the decoded CartPriceResponseDto.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody

class CartPriceClient(private val clientProvider: ApiClient) :
    CartPriceRequestHandler {
    override suspend fun fetchCartPrice(
        request: CartPriceRequest?,
        useAnonymousHeader: Boolean,
    ): AuthorizationResult.ResponseResult<CartPriceResponseDto> {
        val client = clientProvider.httpClient
        val resource = CartPriceResource()
        val response = client.post(resource) {
            // Without the flag, no auth mode is set here.
            if (useAnonymousHeader) this.setAuthInfo(AuthInfoPlugin.AccessMode.UseAnonymousHeader)
            this.setContentType(CartPriceContentTypes.CartPriceRequest)
            setBody(request)
        }

        // The body is decoded as CartPriceResponseDto for every status, and the raw status code is
        // returned beside it.
        return AuthorizationResult.ResponseResult(
            response.status.value,
            response.body<CartPriceResponseDto>(),
        )
    }
}
