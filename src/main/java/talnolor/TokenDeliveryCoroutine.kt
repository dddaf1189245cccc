/*
 * Delivers an authorization response: on status 200 the access token goes to the callback's
 * connector for its client id, and any other status goes to callback.reportError.
 */
package talnolor

import de.talnolor.ticketing.tickeos.MobileShopConnector.AccessTokenCallbackHolder

internal class TokenDeliveryCoroutine(
    private val response: AuthorizationResult.ResponseResult<TConnectClientAuthResponseDto>,
    private val callback: AccessTokenCallbackHolder
) {
    fun deliver() {
        if (response.statusCode == 200) {
            val token = response.result.accessToken
            callback.connector.onAccessToken(callback.clientId, token)
        } else {
            callback.reportError(response.statusCode)
        }
    }
}
