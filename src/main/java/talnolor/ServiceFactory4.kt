/*
 * Factory that builds a ServiceWrapper around a CallHandler fetched from the scope without
 * qualifier or parameters; the ParametersHolder argument is not used.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

public class ServiceFactory4 : Function2<Scope, ParametersHolder, ServiceWrapper> {
    override fun invoke(scope: Scope, it: ParametersHolder): ServiceWrapper = ServiceWrapper(scope.get(
        clazz = CallHandler::class, qualifier = null, parameters = null))
}
