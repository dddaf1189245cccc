/*
 * Builds a DistanceCalculatorImpl from the PointMath the scope provides and ignores the
 * parameters.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

class DefinitionFactory : (Scope, ParametersHolder) -> DistanceCalculatorImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): DistanceCalculatorImpl {
        return DistanceCalculatorImpl(scope.get<PointMath>())
    }
}
