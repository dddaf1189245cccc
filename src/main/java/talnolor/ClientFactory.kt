/*
 * Creates a TransportModeLineTextFormatter around the Service2 that the SingleScope passed as the
 * first argument resolves.
 */
package talnolor

class ClientFactory : TwoArgFunction {
    override fun invoke(scopeArg: Any?, paramsArg: Any?): Any? {
        val scope = scopeArg as SingleScope
        val params = paramsArg as EventArgs
        return TransportModeLineTextFormatter(scope.get(Service2::class, null) as Service2)
    }
}
