/*
 * Builds a LocationSource from the Context resolved from the scope and ignores the parameters
 * holder.
 */
package talnolor

import android.content.Context
import talnolor.ParametersHolder
import talnolor.Scope

class ContextSingleFactory : (Scope, ParametersHolder) -> LocationSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        LocationSource(scope.get<Context>())
}
