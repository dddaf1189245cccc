/*
 * Factory that ignores its scope and parameters and returns a new ModuleService on each call.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

class ModuleFactory : Function2<Scope, ParametersHolder, ModuleService> {
    override operator fun invoke(singleScope: Scope, args: ParametersHolder): ModuleService = ModuleService()
}
