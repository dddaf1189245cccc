/*
 * Ignores both scope and parameters and returns a new ServiceImpl on every call.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

class ServiceFactory7 : TwoArgFunction<Scope, ParametersHolder, ServiceImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceImpl {
        return ServiceImpl()
    }
}
