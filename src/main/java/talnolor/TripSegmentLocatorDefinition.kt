/*
 * Creates a TripSegmentLocator for a Scope, supplying the ResultFactory that the scope's get
 * resolves.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

class TripSegmentLocatorDefinition : Scope.(ParametersHolder) -> TripSegmentLocator {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TripSegmentLocator =
        TripSegmentLocator(
            resultFactory = scope.get<ResultFactory>(),
        )
}
