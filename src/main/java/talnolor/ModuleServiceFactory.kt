/*
 * Builds a ModuleServiceImpl around the ModuleService resolved from the scope, ignoring the
 * parameters.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

class ModuleServiceFactory : Function2<Scope, ParametersHolder, ModuleServiceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ModuleServiceImpl {
        return ModuleServiceImpl(scope.get(ModuleService::class, null))
    }
}
