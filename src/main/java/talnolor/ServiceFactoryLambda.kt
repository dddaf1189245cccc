/*
 * Builds a LegProgressCalculator from the GeoDistanceCalculator2 resolved from the given scope
 * with a null qualifier. The parameters are unused.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

class ServiceFactoryLambda : (Scope, ParametersHolder) -> LegProgressCalculator {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LegProgressCalculator {
        return LegProgressCalculator(
            scope.get(
                GeoDistanceCalculator2::class,
                null
            )
        )
    }
}
