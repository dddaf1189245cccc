/*
 * Keeps the given connect request handler as requestHandler alongside the scope wrapper.
 */
package talnolor

class ConnectRequestController(
    tConnectRequestHandler: TConnectApi,
    coDispatchers: CoDispatchers,
    val scope: CoroutineScopeWrapper,
) {
    val requestHandler: TConnectApi = tConnectRequestHandler
}
