/*
 * Requests client authorization for clientId, then on Dispatchers.Main hands the response to
 * TokenDeliveryCoroutine, which passes a token or a status code to the callback.
 */
package talnolor

import de.talnolor.ticketing.tickeos.MobileShopConnector.AccessTokenCallbackHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TConnectAuthCoroutine(
    private val connector: ConnectRequestController,
    private val clientId: String,
    private val callback: AccessTokenCallbackHolder
) {
    suspend fun run() {
        try {
            val result = connector.requestHandler
                .fetchClientAuth(ClientAuthRequestDto(clientId)) as AuthorizationResult.ResponseResult<TConnectClientAuthResponseDto>

            // 👉 switch explicitly to main/UI dispatcher
            withContext(Dispatchers.Main) {
                TokenDeliveryCoroutine(result, callback).deliver()
            }

        } catch (cancel: CancellationException) {
            // Cancellation is rethrown so the coroutine ends normally instead of being reported as
            // error -1.
            throw cancel
        } catch (error: Throwable) {
            // Any other failure, including the cast, reports -1, distinct from HTTP status codes.
            callback.reportError(-1)
        }
    }
}
