/*
 * Builds a MessageContentFormatter from the Service2 resolved in the scope; the parameters are
 * ignored.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

class SingleServiceFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): MessageContentFormatter {
        return MessageContentFormatter(
            scope.get<Service2>()
        )
    }
}
