/*
 * Creates a ClientWrapper whose time offset provider is taken from the given scope.
 */
package talnolor

class ClientFactory2 : (Scope, ParametersHolder) -> ClientWrapper {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = ClientWrapper(
        timeOffsetProvider = scope.get()
    )
}
